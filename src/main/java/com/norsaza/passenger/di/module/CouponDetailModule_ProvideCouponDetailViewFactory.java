/*
 * Supplies CouponDetailContract.View to Dagger by reading it back from the CouponDetailModule it
 * was created with, going from get through provideInstance to the proxy method.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.CouponDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponDetailModule_ProvideCouponDetailViewFactory implements Factory<CouponDetailContract.View> {
  private final CouponDetailModule module;

  public CouponDetailModule_ProvideCouponDetailViewFactory(CouponDetailModule module) {
    this.module = module;
  }

  @Override
  public CouponDetailContract.View get() {
    return provideInstance(module);
  }

  public static CouponDetailContract.View provideInstance(CouponDetailModule module) {
    return proxyProvideCouponDetailView(module);
  }

  public static CouponDetailModule_ProvideCouponDetailViewFactory create(
      CouponDetailModule module) {
    return new CouponDetailModule_ProvideCouponDetailViewFactory(module);
  }

  public static CouponDetailContract.View proxyProvideCouponDetailView(CouponDetailModule instance) {
    // A module built with a null view makes this throw NullPointerException at injection time
    // instead of later inside the presenter.
    return Preconditions.checkNotNull(
        instance.provideCouponDetailView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
