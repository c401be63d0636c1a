/*
 * Builds the ride list adapter for Dagger: get() passes the stored module and list provider to the
 * static provideInstance, which resolves the list and hands it to the module's
 * provideRechargeListAdapter through the proxy method. The static create and proxy methods let a
 * caller build the factory or run the binding without an instance.
 */
package com.norsaza.passenger.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.mvp.model.entity.Ride;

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
public final class RideListModule_ProvideRechargeListAdapterFactory implements Factory<RecyclerView.Adapter> {
  private final RideListModule module;

  private final Provider<List<Ride>> listProvider;

  public RideListModule_ProvideRechargeListAdapterFactory(RideListModule module,
      Provider<List<Ride>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public RecyclerView.Adapter get() {
    return provideInstance(module, listProvider);
  }

  public static RecyclerView.Adapter provideInstance(RideListModule module,
      Provider<List<Ride>> listProvider) {
    // The list provider is asked on every call, so each get() receives a fresh or a shared list
    // depending on that provider's own scoping.
    return proxyProvideRechargeListAdapter(module, listProvider.get());
  }

  public static RideListModule_ProvideRechargeListAdapterFactory create(RideListModule module,
      Provider<List<Ride>> listProvider) {
    return new RideListModule_ProvideRechargeListAdapterFactory(module, listProvider);
  }

  public static RecyclerView.Adapter proxyProvideRechargeListAdapter(RideListModule instance,
      List<Ride> list) {
    return Preconditions.checkNotNull(instance.provideRechargeListAdapter(list), "Cannot return nu"
        + "ll from a non-@Nullable @Provides method");
  }
}
