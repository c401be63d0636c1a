/*
 * Builds the adapter binding for the coupon list: it gets a List<Coupon> from listProvider and
 * hands it to CouponListModule.provideCouponAdapter, then requires a non-null result. The list is
 * taken from the injected provider, so the adapter receives whatever List<Coupon> the component
 * supplies.
 */
package com.norsaza.passenger.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.mvp.model.entity.Coupon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class CouponListModule_ProvideCouponAdapterFactory implements Factory<RecyclerView.Adapter> {
  private final CouponListModule module;

  private final Provider<List<Coupon>> listProvider;

  public CouponListModule_ProvideCouponAdapterFactory(
      CouponListModule module, Provider<List<Coupon>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public RecyclerView.Adapter get() {
    return provideInstance(module, listProvider);
  }

  public static RecyclerView.Adapter provideInstance(
      CouponListModule module, Provider<List<Coupon>> listProvider) {
    // listProvider.get() runs before the module method, so an error while building the list
    // appears here before any adapter exists.
    return proxyProvideCouponAdapter(module, listProvider.get());
  }

  public static CouponListModule_ProvideCouponAdapterFactory create(
      CouponListModule module, Provider<List<Coupon>> listProvider) {
    return new CouponListModule_ProvideCouponAdapterFactory(module, listProvider);
  }

  public static RecyclerView.Adapter proxyProvideCouponAdapter(
      CouponListModule instance, List<Coupon> list) {
    // A null adapter from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideCouponAdapter(list),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
