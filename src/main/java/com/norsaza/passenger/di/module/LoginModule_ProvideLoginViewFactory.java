/*
 * Supplies the LoginContract.View that a LoginModule returns, sending get() through
 * provideInstance to proxyProvideLoginView.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideLoginViewFactory implements Factory<LoginContract.View> {
  private final LoginModule module;

  public LoginModule_ProvideLoginViewFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginContract.View get() {
    return provideInstance(module);
  }

  public static LoginContract.View provideInstance(LoginModule module) {
    return proxyProvideLoginView(module);
  }

  public static LoginModule_ProvideLoginViewFactory create(LoginModule module) {
    return new LoginModule_ProvideLoginViewFactory(module);
  }

  public static LoginContract.View proxyProvideLoginView(LoginModule instance) {
    // A null view from the module throws a NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideLoginView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
