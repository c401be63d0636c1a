/*
 * Returns the View held by a SaleListModule for Dagger: get() forwards the stored module to
 * provideInstance, which calls provideSaleListView through the proxy method. The module returns
 * the View it was constructed with, so a module built with null makes this fail.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.SaleListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SaleListModule_ProvideSaleListViewFactory implements Factory<SaleListContract.View> {
  private final SaleListModule module;

  public SaleListModule_ProvideSaleListViewFactory(SaleListModule module) {
    this.module = module;
  }

  @Override
  public SaleListContract.View get() {
    return provideInstance(module);
  }

  public static SaleListContract.View provideInstance(SaleListModule module) {
    return proxyProvideSaleListView(module);
  }

  public static SaleListModule_ProvideSaleListViewFactory create(SaleListModule module) {
    return new SaleListModule_ProvideSaleListViewFactory(module);
  }

  public static SaleListContract.View proxyProvideSaleListView(SaleListModule instance) {
    // Throws a NullPointerException carrying this message when the View is null.
    return Preconditions.checkNotNull(instance.provideSaleListView(), "Cannot return null from a n"
        + "on-@Nullable @Provides method");
  }
}
