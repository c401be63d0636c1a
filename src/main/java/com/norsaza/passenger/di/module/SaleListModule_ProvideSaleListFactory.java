/*
 * Hands Dagger the SaleItem list from SaleListModule.provideSaleList: get() forwards the stored
 * module to provideInstance and on to the proxy method. Each direct call yields a new empty
 * ArrayList, since the module method builds one every time.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.model.entity.SaleItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SaleListModule_ProvideSaleListFactory implements Factory<List<SaleItem>> {
  private final SaleListModule module;

  public SaleListModule_ProvideSaleListFactory(SaleListModule module) {
    this.module = module;
  }

  @Override
  public List<SaleItem> get() {
    return provideInstance(module);
  }

  public static List<SaleItem> provideInstance(SaleListModule module) {
    return proxyProvideSaleList(module);
  }

  public static SaleListModule_ProvideSaleListFactory create(SaleListModule module) {
    return new SaleListModule_ProvideSaleListFactory(module);
  }

  public static List<SaleItem> proxyProvideSaleList(SaleListModule instance) {
    // A null return would throw a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSaleList(), "Cannot return null from a non-@"
        + "Nullable @Provides method");
  }
}
