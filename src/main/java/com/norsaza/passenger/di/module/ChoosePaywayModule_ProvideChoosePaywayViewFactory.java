/*
 * Supplies ChoosePaywayContract.View to Dagger by reading it back from the ChoosePaywayModule it
 * holds; get, provideInstance and the proxy method form one delegation chain.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.ChoosePaywayContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChoosePaywayModule_ProvideChoosePaywayViewFactory implements Factory<ChoosePaywayContract.View> {
  private final ChoosePaywayModule module;

  public ChoosePaywayModule_ProvideChoosePaywayViewFactory(ChoosePaywayModule module) {
    this.module = module;
  }

  @Override
  public ChoosePaywayContract.View get() {
    return provideInstance(module);
  }

  public static ChoosePaywayContract.View provideInstance(ChoosePaywayModule module) {
    return proxyProvideChoosePaywayView(module);
  }

  public static ChoosePaywayModule_ProvideChoosePaywayViewFactory create(
      ChoosePaywayModule module) {
    return new ChoosePaywayModule_ProvideChoosePaywayViewFactory(module);
  }

  public static ChoosePaywayContract.View proxyProvideChoosePaywayView(ChoosePaywayModule instance) {
    // If the module was built with a null view, this throws NullPointerException when the view is
    // injected rather than when it is first used.
    return Preconditions.checkNotNull(
        instance.provideChoosePaywayView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
