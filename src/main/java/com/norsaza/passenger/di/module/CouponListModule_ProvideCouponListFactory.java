/*
 * Supplies the coupon list held by a CouponListModule. get() goes through provideInstance to
 * proxyProvideCouponList, which calls the module's provideCouponList and refuses a null result.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.model.entity.Coupon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class CouponListModule_ProvideCouponListFactory implements Factory<List<Coupon>> {
  private final CouponListModule module;

  public CouponListModule_ProvideCouponListFactory(CouponListModule module) {
    this.module = module;
  }

  @Override
  public List<Coupon> get() {
    return provideInstance(module);
  }

  public static List<Coupon> provideInstance(CouponListModule module) {
    return proxyProvideCouponList(module);
  }

  public static CouponListModule_ProvideCouponListFactory create(CouponListModule module) {
    return new CouponListModule_ProvideCouponListFactory(module);
  }

  public static List<Coupon> proxyProvideCouponList(CouponListModule instance) {
    // If the module returns null, Preconditions.checkNotNull throws a NullPointerException with
    // this message, so callers never receive a null list.
    return Preconditions.checkNotNull(instance.provideCouponList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
