/*
 * Turns a RideDetailModel from its provider into a RideDetailContract.Model via
 * RideDetailModule.provideRideDetailModel, which returns the same object typed as the interface.
 * Each get call passes through provideInstance and the proxy method. A null result there raises a
 * NullPointerException with the shown message.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.RideDetailContract;
import com.norsaza.passenger.mvp.model.RideDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RideDetailModule_ProvideRideDetailModelFactory implements Factory<RideDetailContract.Model> {
  private final RideDetailModule module;

  /**
   * Kept as a provider so the model is only obtained when get runs.
   */
  private final Provider<RideDetailModel> modelProvider;

  public RideDetailModule_ProvideRideDetailModelFactory(RideDetailModule module,
      Provider<RideDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RideDetailContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static RideDetailContract.Model provideInstance(RideDetailModule module,
      Provider<RideDetailModel> modelProvider) {
    // Queried on every call, so this factory caches nothing; repeated calls share a model only if
    // the provider does.
    return proxyProvideRideDetailModel(module, modelProvider.get());
  }

  public static RideDetailModule_ProvideRideDetailModelFactory create(RideDetailModule module,
      Provider<RideDetailModel> modelProvider) {
    return new RideDetailModule_ProvideRideDetailModelFactory(module, modelProvider);
  }

  public static RideDetailContract.Model proxyProvideRideDetailModel(RideDetailModule instance,
      RideDetailModel model) {
    return Preconditions.checkNotNull(instance.provideRideDetailModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
