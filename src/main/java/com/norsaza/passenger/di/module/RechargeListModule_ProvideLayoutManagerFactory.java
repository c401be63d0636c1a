/*
 * Supplies the RecyclerView.LayoutManager for the recharge list by calling
 * RechargeListModule.provideLayoutManager through provideInstance and the proxy method. A null
 * result triggers a NullPointerException with the shown message.
 */
package com.norsaza.passenger.di.module;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RechargeListModule_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final RechargeListModule module;

  public RechargeListModule_ProvideLayoutManagerFactory(RechargeListModule module) {
    this.module = module;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    // The module method constructs a new layout manager on every call, and this factory adds no
    // caching of its own.
    return provideInstance(module);
  }

  public static RecyclerView.LayoutManager provideInstance(RechargeListModule module) {
    return proxyProvideLayoutManager(module);
  }

  public static RechargeListModule_ProvideLayoutManagerFactory create(RechargeListModule module) {
    return new RechargeListModule_ProvideLayoutManagerFactory(module);
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(RechargeListModule instance) {
    return Preconditions.checkNotNull(instance.provideLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
