/*
 * Supplies the List of RechargeItem by calling RechargeListModule.provideRechargeList through
 * provideInstance and the proxy method. A null result is rejected by a NullPointerException
 * carrying the shown message.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.model.entity.RechargeItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class RechargeListModule_ProvideRechargeListFactory implements Factory<List<RechargeItem>> {
  private final RechargeListModule module;

  public RechargeListModule_ProvideRechargeListFactory(RechargeListModule module) {
    this.module = module;
  }

  @Override
  public List<RechargeItem> get() {
    // The module method makes a new empty ArrayList on each call, so sharing one list relies on
    // scoping, not on this factory.
    return provideInstance(module);
  }

  public static List<RechargeItem> provideInstance(RechargeListModule module) {
    return proxyProvideRechargeList(module);
  }

  public static RechargeListModule_ProvideRechargeListFactory create(RechargeListModule module) {
    return new RechargeListModule_ProvideRechargeListFactory(module);
  }

  public static List<RechargeItem> proxyProvideRechargeList(RechargeListModule instance) {
    return Preconditions.checkNotNull(instance.provideRechargeList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
