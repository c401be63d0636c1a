/*
 * Returns the RechargeContract.View kept by a RechargeModule. get, provideInstance and the proxy
 * method form one chain ending in provideRechargeView, and a null view is rejected with a
 * NullPointerException carrying the shown message.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.RechargeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RechargeModule_ProvideRechargeViewFactory implements Factory<RechargeContract.View> {
  private final RechargeModule module;

  public RechargeModule_ProvideRechargeViewFactory(RechargeModule module) {
    this.module = module;
  }

  @Override
  public RechargeContract.View get() {
    return provideInstance(module);
  }

  public static RechargeContract.View provideInstance(RechargeModule module) {
    return proxyProvideRechargeView(module);
  }

  /**
   * Static shorthand for the constructor; the module is only read when get runs.
   */
  public static RechargeModule_ProvideRechargeViewFactory create(RechargeModule module) {
    return new RechargeModule_ProvideRechargeViewFactory(module);
  }

  public static RechargeContract.View proxyProvideRechargeView(RechargeModule instance) {
    return Preconditions.checkNotNull(instance.provideRechargeView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
