/*
 * Supplies the CouponListContract.View held by a CouponListModule. get() goes through
 * provideInstance to proxyProvideCouponListView, which asks the module for its view.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.CouponListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponListModule_ProvideCouponListViewFactory implements Factory<CouponListContract.View> {
  private final CouponListModule module;

  public CouponListModule_ProvideCouponListViewFactory(CouponListModule module) {
    this.module = module;
  }

  @Override
  public CouponListContract.View get() {
    return provideInstance(module);
  }

  public static CouponListContract.View provideInstance(CouponListModule module) {
    return proxyProvideCouponListView(module);
  }

  /**
   * create wraps the module in a new factory on every call; the factory keeps nothing but that
   * module reference.
   */
  public static CouponListModule_ProvideCouponListViewFactory create(CouponListModule module) {
    return new CouponListModule_ProvideCouponListViewFactory(module);
  }

  public static CouponListContract.View proxyProvideCouponListView(CouponListModule instance) {
    // If the module hands back null, checkNotNull throws with this message.
    return Preconditions.checkNotNull(instance.provideCouponListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
