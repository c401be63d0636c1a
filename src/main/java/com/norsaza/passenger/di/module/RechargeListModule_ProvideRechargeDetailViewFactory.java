/*
 * Returns the RechargeDetailContract.View stored in a RechargeListModule, calling
 * provideRechargeDetailView through provideInstance and the proxy method. If the module was built
 * with a null view, the proxy's check throws NullPointerException with the shown message rather
 * than handing out null.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.RechargeDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RechargeListModule_ProvideRechargeDetailViewFactory implements Factory<RechargeDetailContract.View> {
  private final RechargeListModule module;

  public RechargeListModule_ProvideRechargeDetailViewFactory(RechargeListModule module) {
    this.module = module;
  }

  @Override
  public RechargeDetailContract.View get() {
    return provideInstance(module);
  }

  public static RechargeDetailContract.View provideInstance(RechargeListModule module) {
    return proxyProvideRechargeDetailView(module);
  }

  /**
   * Static shorthand for the constructor; nothing is resolved until get runs.
   */
  public static RechargeListModule_ProvideRechargeDetailViewFactory create(RechargeListModule module) {
    return new RechargeListModule_ProvideRechargeDetailViewFactory(module);
  }

  public static RechargeDetailContract.View proxyProvideRechargeDetailView(RechargeListModule instance) {
    return Preconditions.checkNotNull(instance.provideRechargeDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
