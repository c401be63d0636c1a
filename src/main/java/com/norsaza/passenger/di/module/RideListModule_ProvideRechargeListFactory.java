/*
 * Hands Dagger the ride list produced by RideListModule.provideRechargeList: get() forwards the
 * stored module to provideInstance, which calls the proxy method, and that method rejects a null
 * result.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.model.entity.Ride;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RideListModule_ProvideRechargeListFactory implements Factory<List<Ride>> {
  private final RideListModule module;

  public RideListModule_ProvideRechargeListFactory(RideListModule module) {
    this.module = module;
  }

  @Override
  public List<Ride> get() {
    return provideInstance(module);
  }

  public static List<Ride> provideInstance(RideListModule module) {
    return proxyProvideRechargeList(module);
  }

  public static RideListModule_ProvideRechargeListFactory create(RideListModule module) {
    return new RideListModule_ProvideRechargeListFactory(module);
  }

  public static List<Ride> proxyProvideRechargeList(RideListModule instance) {
    // Dagger's Preconditions.checkNotNull throws a NullPointerException with this message if the
    // module returns null, so a null list fails here at injection time rather than later.
    return Preconditions.checkNotNull(instance.provideRechargeList(), "Cannot return null from a"
        + " non-@Nullable @Provides method");
  }
}
