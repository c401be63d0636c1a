/*
 * Supplies the ShowRideContract.Model binding. Each get() pulls a ShowRideModel from the injected
 * provider, passes it to ShowRideModule.provideShowRideModel and returns the result after a null
 * check. The static create, provideInstance and proxy methods follow the same path, so a value can
 * be resolved without keeping a factory instance.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.ShowRideContract;
import com.norsaza.passenger.mvp.model.ShowRideModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShowRideModule_ProvideShowRideModelFactory
    implements Factory<ShowRideContract.Model> {
  private final ShowRideModule module;

  /**
   * This provider is queried on every get(), so whether callers share one ShowRideModel depends on
   * that provider's own scoping.
   */
  private final Provider<ShowRideModel> modelProvider;

  public ShowRideModule_ProvideShowRideModelFactory(
      ShowRideModule module, Provider<ShowRideModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ShowRideContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ShowRideContract.Model provideInstance(
      ShowRideModule module, Provider<ShowRideModel> modelProvider) {
    // The provider is resolved before the module method runs, so any failure while building
    // ShowRideModel is thrown here.
    return proxyProvideShowRideModel(module, modelProvider.get());
  }

  public static ShowRideModule_ProvideShowRideModelFactory create(
      ShowRideModule module, Provider<ShowRideModel> modelProvider) {
    return new ShowRideModule_ProvideShowRideModelFactory(module, modelProvider);
  }

  public static ShowRideContract.Model proxyProvideShowRideModel(
      ShowRideModule instance, ShowRideModel model) {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // handing out a null model.
    return Preconditions.checkNotNull(
        instance.provideShowRideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
