/*
 * Exposes the ride list model under the RideListContract.Model interface for Dagger. get() hands
 * the stored module and model provider to provideInstance, which gets a RideListModel from the
 * provider and passes it to the module's provideRideListModel through the proxy method, which
 * rejects a null return. The static create and proxy methods let a caller build the factory or run
 * the binding directly.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.RideListContract;
import com.norsaza.passenger.mvp.model.RideListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RideListModule_ProvideRideListModelFactory implements Factory<RideListContract.Model> {
  private final RideListModule module;

  // Supplies the concrete model that the module then returns as the contract type.
  private final Provider<RideListModel> modelProvider;

  public RideListModule_ProvideRideListModelFactory(RideListModule module,
      Provider<RideListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RideListContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static RideListContract.Model provideInstance(RideListModule module,
      Provider<RideListModel> modelProvider) {
    return proxyProvideRideListModel(module, modelProvider.get());
  }

  public static RideListModule_ProvideRideListModelFactory create(RideListModule module,
      Provider<RideListModel> modelProvider) {
    return new RideListModule_ProvideRideListModelFactory(module, modelProvider);
  }

  public static RideListContract.Model proxyProvideRideListModel(RideListModule instance,
      RideListModel model) {
    return Preconditions.checkNotNull(instance.provideRideListModel(model), "Cannot return null fr"
        + "om a non-@Nullable @Provides method");
  }
}
