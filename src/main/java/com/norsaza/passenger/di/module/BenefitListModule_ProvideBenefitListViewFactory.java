/*
 * Supplies BenefitListContract.View to Dagger by reading it back from the BenefitListModule passed
 * to the constructor, going from get through provideInstance to the proxy method.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.BenefitListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BenefitListModule_ProvideBenefitListViewFactory implements Factory<BenefitListContract.View> {
  private final BenefitListModule module;

  public BenefitListModule_ProvideBenefitListViewFactory(BenefitListModule module) {
    this.module = module;
  }

  @Override
  public BenefitListContract.View get() {
    return provideInstance(module);
  }

  public static BenefitListContract.View provideInstance(BenefitListModule module) {
    return proxyProvideBenefitListView(module);
  }

  public static BenefitListModule_ProvideBenefitListViewFactory create(
      BenefitListModule module) {
    return new BenefitListModule_ProvideBenefitListViewFactory(module);
  }

  public static BenefitListContract.View proxyProvideBenefitListView(BenefitListModule instance) {
    // A module built with a null view makes this throw NullPointerException at injection time, not
    // later when the view is used.
    return Preconditions.checkNotNull(
        instance.provideBenefitListView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
