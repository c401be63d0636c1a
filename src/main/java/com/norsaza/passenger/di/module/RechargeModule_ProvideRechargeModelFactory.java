/*
 * Converts a RechargeModel from its provider into a RechargeContract.Model through
 * RechargeModule.provideRechargeModel, which returns it unchanged. Each get call runs through
 * provideInstance and the proxy method. A null result ends in a NullPointerException with the
 * shown message.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.RechargeContract;
import com.norsaza.passenger.mvp.model.RechargeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RechargeModule_ProvideRechargeModelFactory implements Factory<RechargeContract.Model> {
  private final RechargeModule module;

  /**
   * Held as a provider so the model is only created when get runs.
   */
  private final Provider<RechargeModel> modelProvider;

  public RechargeModule_ProvideRechargeModelFactory(RechargeModule module,
      Provider<RechargeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RechargeContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static RechargeContract.Model provideInstance(RechargeModule module,
      Provider<RechargeModel> modelProvider) {
    // The provider is asked on every call, so this factory caches nothing; identical models across
    // calls depend on the provider alone.
    return proxyProvideRechargeModel(module, modelProvider.get());
  }

  public static RechargeModule_ProvideRechargeModelFactory create(RechargeModule module,
      Provider<RechargeModel> modelProvider) {
    return new RechargeModule_ProvideRechargeModelFactory(module, modelProvider);
  }

  public static RechargeContract.Model proxyProvideRechargeModel(RechargeModule instance,
      RechargeModel model) {
    return Preconditions.checkNotNull(instance.provideRechargeModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
