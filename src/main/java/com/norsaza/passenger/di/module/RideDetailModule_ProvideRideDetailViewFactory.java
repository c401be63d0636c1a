/*
 * Hands out the RideDetailContract.View held by a RideDetailModule, calling provideRideDetailView
 * through provideInstance and the proxy method. A module built with a null view makes the proxy's
 * check throw NullPointerException with the shown message instead of returning null.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.RideDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RideDetailModule_ProvideRideDetailViewFactory implements Factory<RideDetailContract.View> {
  private final RideDetailModule module;

  public RideDetailModule_ProvideRideDetailViewFactory(RideDetailModule module) {
    this.module = module;
  }

  @Override
  public RideDetailContract.View get() {
    return provideInstance(module);
  }

  public static RideDetailContract.View provideInstance(RideDetailModule module) {
    return proxyProvideRideDetailView(module);
  }

  /**
   * Static shorthand for the constructor; nothing is resolved until get runs.
   */
  public static RideDetailModule_ProvideRideDetailViewFactory create(RideDetailModule module) {
    return new RideDetailModule_ProvideRideDetailViewFactory(module);
  }

  public static RideDetailContract.View proxyProvideRideDetailView(RideDetailModule instance) {
    return Preconditions.checkNotNull(instance.provideRideDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
