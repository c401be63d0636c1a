/*
 * Supplies the RecyclerView.LayoutManager for the ride list by calling
 * RideListModule.provideLayoutManager through provideInstance and the proxy method. A null result
 * raises a NullPointerException with the shown message.
 */
package com.norsaza.passenger.di.module;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RideListModule_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final RideListModule module;

  public RideListModule_ProvideLayoutManagerFactory(RideListModule module) {
    this.module = module;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    // The module builds a new layout manager on each call, and this factory adds no caching.
    return provideInstance(module);
  }

  public static RecyclerView.LayoutManager provideInstance(RideListModule module) {
    return proxyProvideLayoutManager(module);
  }

  public static RideListModule_ProvideLayoutManagerFactory create(RideListModule module) {
    return new RideListModule_ProvideLayoutManagerFactory(module);
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(RideListModule instance) {
    return Preconditions.checkNotNull(instance.provideLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
