/*
 * Yields the RechargeDetailContract.Model for the recharge list screen by pulling a
 * RechargeListModel from its provider. It passes that model to
 * RechargeListModule.provideRechargeDetailModel, which returns it unchanged as the interface type.
 * The chain runs get, provideInstance, then the proxy method, whose null check throws
 * NullPointerException with the shown message.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.RechargeDetailContract;
import com.norsaza.passenger.mvp.model.RechargeListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RechargeListModule_ProvideRechargeDetailModelFactory implements Factory<RechargeDetailContract.Model> {
  private final RechargeListModule module;

  private final Provider<RechargeListModel> modelProvider;

  public RechargeListModule_ProvideRechargeDetailModelFactory(RechargeListModule module,
      Provider<RechargeListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RechargeDetailContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static RechargeDetailContract.Model provideInstance(RechargeListModule module,
      Provider<RechargeListModel> modelProvider) {
    // The provider is called on every get, so this factory itself caches nothing; repeated calls
    // share a model only if the provider does.
    return proxyProvideRechargeDetailModel(module, modelProvider.get());
  }

  public static RechargeListModule_ProvideRechargeDetailModelFactory create(RechargeListModule module,
      Provider<RechargeListModel> modelProvider) {
    return new RechargeListModule_ProvideRechargeDetailModelFactory(module, modelProvider);
  }

  public static RechargeDetailContract.Model proxyProvideRechargeDetailModel(RechargeListModule instance,
      RechargeListModel model) {
    return Preconditions.checkNotNull(instance.provideRechargeDetailModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
