/*
 * Returns the View held by a RideListModule for Dagger: get() forwards the stored module to
 * provideInstance, which calls provideRideListView through the proxy method. No other dependency
 * is needed, so the module is the factory's only state.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.RideListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RideListModule_ProvideRideListViewFactory implements Factory<RideListContract.View> {
  private final RideListModule module;

  public RideListModule_ProvideRideListViewFactory(RideListModule module) {
    this.module = module;
  }

  @Override
  public RideListContract.View get() {
    return provideInstance(module);
  }

  public static RideListContract.View provideInstance(RideListModule module) {
    return proxyProvideRideListView(module);
  }

  public static RideListModule_ProvideRideListViewFactory create(RideListModule module) {
    return new RideListModule_ProvideRideListViewFactory(module);
  }

  public static RideListContract.View proxyProvideRideListView(RideListModule instance) {
    // Throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideRideListView(), "Cannot return null from a n"
        + "on-@Nullable @Provides method");
  }
}
