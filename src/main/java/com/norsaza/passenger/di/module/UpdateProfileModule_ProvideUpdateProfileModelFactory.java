/*
 * Supplies the UpdateProfileContract.Model binding. Each get() resolves an UpdateProfileModel from
 * the provider, passes it to UpdateProfileModule.provideUpdateProfileModel, which returns it
 * unchanged, and null-checks the result. The static create, provideInstance and proxy methods run
 * the same path without a factory instance.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.UpdateProfileContract;
import com.norsaza.passenger.mvp.model.UpdateProfileModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdateProfileModule_ProvideUpdateProfileModelFactory
    implements Factory<UpdateProfileContract.Model> {
  private final UpdateProfileModule module;

  /**
   * This provider is queried on every get(), so it decides whether a new model is built on each
   * request.
   */
  private final Provider<UpdateProfileModel> modelProvider;

  public UpdateProfileModule_ProvideUpdateProfileModelFactory(
      UpdateProfileModule module, Provider<UpdateProfileModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UpdateProfileContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static UpdateProfileContract.Model provideInstance(
      UpdateProfileModule module, Provider<UpdateProfileModel> modelProvider) {
    // The provider is called first, so an exception while constructing UpdateProfileModel is
    // raised here before the module is consulted.
    return proxyProvideUpdateProfileModel(module, modelProvider.get());
  }

  public static UpdateProfileModule_ProvideUpdateProfileModelFactory create(
      UpdateProfileModule module, Provider<UpdateProfileModel> modelProvider) {
    return new UpdateProfileModule_ProvideUpdateProfileModelFactory(module, modelProvider);
  }

  public static UpdateProfileContract.Model proxyProvideUpdateProfileModel(
      UpdateProfileModule instance, UpdateProfileModel model) {
    // Because the module returns its argument unchanged, this check fails only if the provider
    // yielded null, which throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideUpdateProfileModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
