/*
 * Turns a ProfileModel from its provider into a ProfileContract.Model through
 * ProfileModule.provideProfileModel. Each get call flows through provideInstance and the proxy
 * method. A null return from the module method ends in a NullPointerException with the shown
 * message.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.ProfileContract;
import com.norsaza.passenger.mvp.model.ProfileModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideProfileModelFactory implements Factory<ProfileContract.Model> {
  private final ProfileModule module;

  /**
   * Kept as a provider so the model is only created when get runs.
   */
  private final Provider<ProfileModel> modelProvider;

  public ProfileModule_ProvideProfileModelFactory(ProfileModule module, Provider<ProfileModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ProfileContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ProfileContract.Model provideInstance(ProfileModule module, Provider<ProfileModel> modelProvider) {
    // The provider is queried on each call, so whether instances repeat depends on the provider,
    // not on this factory.
    return proxyProvideProfileModel(module, modelProvider.get());
  }

  public static ProfileModule_ProvideProfileModelFactory create(ProfileModule module, Provider<ProfileModel> modelProvider) {
    return new ProfileModule_ProvideProfileModelFactory(module, modelProvider);
  }

  public static ProfileContract.Model proxyProvideProfileModel(ProfileModule instance, ProfileModel model) {
    return Preconditions.checkNotNull(instance.provideProfileModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
