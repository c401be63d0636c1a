/*
 * Supplies LoginContract.Model by taking a LoginModel from modelProvider and passing it through
 * the LoginModule's provideLoginModel. get() and the static provideInstance follow the same path
 * and end at proxyProvideLoginModel, which also serves callers that already hold a LoginModel.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.LoginContract;
import com.norsaza.passenger.mvp.model.LoginModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginModelFactory implements Factory<LoginContract.Model> {
  private final LoginModule module;

  private final Provider<LoginModel> modelProvider;

  public LoginModule_ProvideLoginModelFactory(LoginModule module,
      Provider<LoginModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LoginContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static LoginContract.Model provideInstance(LoginModule module,
      Provider<LoginModel> modelProvider) {
    // modelProvider.get() runs on every call, so whether the model is reused depends on that
    // provider's scope.
    return proxyProvideLoginModel(module, modelProvider.get());
  }

  public static LoginModule_ProvideLoginModelFactory create(LoginModule module,
      Provider<LoginModel> modelProvider) {
    return new LoginModule_ProvideLoginModelFactory(module, modelProvider);
  }

  public static LoginContract.Model proxyProvideLoginModel(LoginModule instance, LoginModel model) {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLoginModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
