/*
 * Exposes SaleListModel under the SaleListContract.Model interface for Dagger. get() hands the
 * stored module and model provider to provideInstance, which gets a SaleListModel from the
 * provider and passes it through the proxy to provideSaleListModel, which returns it unchanged.
 * The static create and proxy methods let a caller build the factory or run the binding directly.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.SaleListContract;
import com.norsaza.passenger.mvp.model.SaleListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SaleListModule_ProvideSaleListModelFactory implements Factory<SaleListContract.Model> {
  private final SaleListModule module;

  private final Provider<SaleListModel> modelProvider;

  public SaleListModule_ProvideSaleListModelFactory(SaleListModule module,
      Provider<SaleListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SaleListContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static SaleListContract.Model provideInstance(SaleListModule module,
      Provider<SaleListModel> modelProvider) {
    return proxyProvideSaleListModel(module, modelProvider.get());
  }

  public static SaleListModule_ProvideSaleListModelFactory create(SaleListModule module,
      Provider<SaleListModel> modelProvider) {
    return new SaleListModule_ProvideSaleListModelFactory(module, modelProvider);
  }

  public static SaleListContract.Model proxyProvideSaleListModel(SaleListModule instance,
      SaleListModel model) {
    // Because the module returns its argument, this check fails only if the model provider itself
    // yielded null.
    return Preconditions.checkNotNull(instance.provideSaleListModel(model), "Cannot return null fr"
        + "om a non-@Nullable @Provides method");
  }
}
