/*
 * Builds the RecyclerView.Adapter for the recharge list by pulling the item list from its
 * provider. It passes the list to RechargeListModule.provideRechargeListAdapter, which wraps it in
 * a RechargeListAdapter. A call runs get, provideInstance, then the proxy method, whose null check
 * throws NullPointerException with the shown message.
 */
package com.norsaza.passenger.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.mvp.model.entity.RechargeItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class RechargeListModule_ProvideRechargeListAdapterFactory implements Factory<RecyclerView.Adapter> {
  private final RechargeListModule module;

  /**
   * Which list arrives depends on this provider; with the module's activity-scoped list binding,
   * the adapter gets the same list instance other consumers in that component see.
   */
  private final Provider<List<RechargeItem>> listProvider;

  public RechargeListModule_ProvideRechargeListAdapterFactory(RechargeListModule module,
      Provider<List<RechargeItem>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public RecyclerView.Adapter get() {
    return provideInstance(module, listProvider);
  }

  public static RecyclerView.Adapter provideInstance(RechargeListModule module,
      Provider<List<RechargeItem>> listProvider) {
    return proxyProvideRechargeListAdapter(module, listProvider.get());
  }

  public static RechargeListModule_ProvideRechargeListAdapterFactory create(RechargeListModule module,
      Provider<List<RechargeItem>> listProvider) {
    return new RechargeListModule_ProvideRechargeListAdapterFactory(module, listProvider);
  }

  public static RecyclerView.Adapter proxyProvideRechargeListAdapter(RechargeListModule instance,
      List<RechargeItem> itemList) {
    return Preconditions.checkNotNull(instance.provideRechargeListAdapter(itemList), "Cannot return null from a non-@Nullable @Provides method");
  }
}
