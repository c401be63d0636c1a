/*
 * Supplies the WalletContract.View binding by calling WalletModule.provideWalletView on each get()
 * and rejecting null. The static create and provideInstance methods give the same value without a
 * factory instance.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.WalletContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WalletModule_ProvideWalletViewFactory implements Factory<WalletContract.View> {
  /**
   * This is the factory's only state, and every lookup goes through this module instance.
   */
  private final WalletModule module;

  public WalletModule_ProvideWalletViewFactory(WalletModule module) {
    this.module = module;
  }

  @Override
  public WalletContract.View get() {
    return provideInstance(module);
  }

  public static WalletContract.View provideInstance(WalletModule module) {
    return proxyProvideWalletView(module);
  }

  public static WalletModule_ProvideWalletViewFactory create(WalletModule module) {
    return new WalletModule_ProvideWalletViewFactory(module);
  }

  public static WalletContract.View proxyProvideWalletView(WalletModule instance) {
    // A null view throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideWalletView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
