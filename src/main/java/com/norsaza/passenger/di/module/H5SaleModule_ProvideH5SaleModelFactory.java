/*
 * Supplies H5SaleContract.Model by taking an H5SaleModel from modelProvider and passing it to the
 * module's provideH5SaleModel, which returns it unchanged under the interface type. get()
 * delegates to the static provideInstance, which resolves the provider before calling
 * proxyProvideH5SaleModel.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.H5SaleContract;
import com.norsaza.passenger.mvp.model.H5SaleModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class H5SaleModule_ProvideH5SaleModelFactory implements Factory<H5SaleContract.Model> {
  private final H5SaleModule module;

  private final Provider<H5SaleModel> modelProvider;

  public H5SaleModule_ProvideH5SaleModelFactory(H5SaleModule module,
      Provider<H5SaleModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public H5SaleContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static H5SaleContract.Model provideInstance(H5SaleModule module,
      Provider<H5SaleModel> modelProvider) {
    // The provider is resolved before the module method runs, so any failure while building the
    // model shows up here.
    return proxyProvideH5SaleModel(module, modelProvider.get());
  }

  public static H5SaleModule_ProvideH5SaleModelFactory create(H5SaleModule module,
      Provider<H5SaleModel> modelProvider) {
    return new H5SaleModule_ProvideH5SaleModelFactory(module, modelProvider);
  }

  public static H5SaleContract.Model proxyProvideH5SaleModel(H5SaleModule instance,
      H5SaleModel model) {
    // A null from the module throws with this message.
    return Preconditions.checkNotNull(instance.provideH5SaleModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
