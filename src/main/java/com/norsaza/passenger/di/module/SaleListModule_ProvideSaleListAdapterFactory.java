/*
 * Builds the sale list adapter for Dagger: get() passes the stored module and list provider to the
 * static provideInstance, which resolves the SaleItem list and hands it to
 * SaleListModule.provideSaleListAdapter, where a new SaleListAdapter is built around it. The
 * static create and proxy methods let a caller build the factory or run the binding without an
 * instance.
 */
package com.norsaza.passenger.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.mvp.model.entity.SaleItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SaleListModule_ProvideSaleListAdapterFactory implements Factory<RecyclerView.Adapter> {
  private final SaleListModule module;

  private final Provider<List<SaleItem>> listProvider;

  public SaleListModule_ProvideSaleListAdapterFactory(SaleListModule module,
      Provider<List<SaleItem>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public RecyclerView.Adapter get() {
    return provideInstance(module, listProvider);
  }

  public static RecyclerView.Adapter provideInstance(SaleListModule module,
      Provider<List<SaleItem>> listProvider) {
    // The list is resolved before the module is called, so a failing list provider stops the
    // adapter from being built.
    return proxyProvideSaleListAdapter(module, listProvider.get());
  }

  public static SaleListModule_ProvideSaleListAdapterFactory create(SaleListModule module,
      Provider<List<SaleItem>> listProvider) {
    return new SaleListModule_ProvideSaleListAdapterFactory(module, listProvider);
  }

  public static RecyclerView.Adapter proxyProvideSaleListAdapter(SaleListModule instance,
      List<SaleItem> list) {
    return Preconditions.checkNotNull(instance.provideSaleListAdapter(list), "Cannot return null f"
        + "rom a non-@Nullable @Provides method");
  }
}
