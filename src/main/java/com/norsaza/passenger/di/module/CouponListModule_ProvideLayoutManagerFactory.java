/*
 * Supplies the RecyclerView.LayoutManager built by a CouponListModule, sending get() through
 * provideInstance to proxyProvideLayoutManager.
 */
package com.norsaza.passenger.di.module;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponListModule_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final CouponListModule module;

  public CouponListModule_ProvideLayoutManagerFactory(CouponListModule module) {
    this.module = module;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(module);
  }

  /**
   * No caching happens here: each call asks the module's provideLayoutManager again, so any reuse
   * of one manager depends on the module or on scoping around this factory.
   */
  public static RecyclerView.LayoutManager provideInstance(CouponListModule module) {
    return proxyProvideLayoutManager(module);
  }

  public static CouponListModule_ProvideLayoutManagerFactory create(CouponListModule module) {
    return new CouponListModule_ProvideLayoutManagerFactory(module);
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(CouponListModule instance) {
    // A null manager from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
