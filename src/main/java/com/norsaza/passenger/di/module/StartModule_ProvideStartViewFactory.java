/*
 * Supplies the StartContract.View binding by calling StartModule.provideStartView on every get()
 * and null-checking the result. The static helpers reach the same value without building a
 * factory.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.StartContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartModule_ProvideStartViewFactory implements Factory<StartContract.View> {
  /**
   * This is the only state the factory holds, and every call delegates to this module instance.
   */
  private final StartModule module;

  public StartModule_ProvideStartViewFactory(StartModule module) {
    this.module = module;
  }

  @Override
  public StartContract.View get() {
    return provideInstance(module);
  }

  public static StartContract.View provideInstance(StartModule module) {
    return proxyProvideStartView(module);
  }

  public static StartModule_ProvideStartViewFactory create(StartModule module) {
    return new StartModule_ProvideStartViewFactory(module);
  }

  public static StartContract.View proxyProvideStartView(StartModule instance) {
    // If the module yields null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideStartView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
