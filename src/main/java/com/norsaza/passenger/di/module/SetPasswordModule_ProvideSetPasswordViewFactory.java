/*
 * Returns the View held by a SetPasswordModule for Dagger: get() forwards the stored module to
 * provideInstance, which calls provideSetPasswordView through the proxy method. The factory needs
 * no other dependency, so the module is its only state.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.SetPasswordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SetPasswordModule_ProvideSetPasswordViewFactory implements Factory<SetPasswordContract.View> {
  private final SetPasswordModule module;

  public SetPasswordModule_ProvideSetPasswordViewFactory(SetPasswordModule module) {
    this.module = module;
  }

  @Override
  public SetPasswordContract.View get() {
    return provideInstance(module);
  }

  public static SetPasswordContract.View provideInstance(SetPasswordModule module) {
    return proxyProvideSetPasswordView(module);
  }

  public static SetPasswordModule_ProvideSetPasswordViewFactory create(SetPasswordModule module) {
    return new SetPasswordModule_ProvideSetPasswordViewFactory(module);
  }

  public static SetPasswordContract.View proxyProvideSetPasswordView(SetPasswordModule instance) {
    // Throws a NullPointerException with this message if the module returns null, so a missing
    // View fails at injection time.
    return Preconditions.checkNotNull(instance.provideSetPasswordView(), "Cannot return null from "
        + "a non-@Nullable @Provides method");
  }
}
