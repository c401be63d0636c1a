package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.WalletContract;
import com.norsaza.passenger.mvp.model.WalletModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the WalletContract.Model binding. Each get() draws a WalletModel from the provider,
 * passes it to WalletModule.provideWalletModel and returns the result after a null check. The
 * static create, provideInstance and proxy helpers expose the same resolution path to callers that
 * hold only the module and the provider.
 */
public final class WalletModule_ProvideWalletModelFactory implements Factory<WalletContract.Model> {
  private final WalletModule module;

  /**
   * This is queried once per get(), so whether wallet models are shared follows this provider's
   * scoping.
   */
  private final Provider<WalletModel> modelProvider;

  public WalletModule_ProvideWalletModelFactory(
      WalletModule module, Provider<WalletModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public WalletContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static WalletContract.Model provideInstance(
      WalletModule module, Provider<WalletModel> modelProvider) {
    // The model is built before the module call, so a construction failure is thrown from this
    // line.
    return proxyProvideWalletModel(module, modelProvider.get());
  }

  public static WalletModule_ProvideWalletModelFactory create(
      WalletModule module, Provider<WalletModel> modelProvider) {
    return new WalletModule_ProvideWalletModelFactory(module, modelProvider);
  }

  public static WalletContract.Model proxyProvideWalletModel(
      WalletModule instance, WalletModel model) {
    // A null result throws a NullPointerException with this message instead of handing out a null
    // model.
    return Preconditions.checkNotNull(
        instance.provideWalletModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
