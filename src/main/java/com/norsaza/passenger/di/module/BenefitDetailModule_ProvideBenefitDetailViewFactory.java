/*
 * Supplies BenefitDetailContract.View to Dagger by reading it back from the BenefitDetailModule it
 * was created with; get, provideInstance and the proxy method form a single delegation chain.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.BenefitDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BenefitDetailModule_ProvideBenefitDetailViewFactory implements Factory<BenefitDetailContract.View> {
  private final BenefitDetailModule module;

  public BenefitDetailModule_ProvideBenefitDetailViewFactory(BenefitDetailModule module) {
    this.module = module;
  }

  @Override
  public BenefitDetailContract.View get() {
    return provideInstance(module);
  }

  public static BenefitDetailContract.View provideInstance(BenefitDetailModule module) {
    return proxyProvideBenefitDetailView(module);
  }

  public static BenefitDetailModule_ProvideBenefitDetailViewFactory create(
      BenefitDetailModule module) {
    return new BenefitDetailModule_ProvideBenefitDetailViewFactory(module);
  }

  public static BenefitDetailContract.View proxyProvideBenefitDetailView(
      BenefitDetailModule instance) {
    // If the module was built with a null view, this throws NullPointerException at injection time
    // rather than later inside the presenter.
    return Preconditions.checkNotNull(
        instance.provideBenefitDetailView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
