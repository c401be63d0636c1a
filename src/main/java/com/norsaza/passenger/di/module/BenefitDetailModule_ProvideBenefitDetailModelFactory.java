/*
 * Produces BenefitDetailContract.Model for Dagger by asking modelProvider for a BenefitDetailModel
 * and passing it through BenefitDetailModule.provideBenefitDetailModel. get calls provideInstance,
 * which calls the proxy method, so every route ends in the same null check.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.BenefitDetailContract;
import com.norsaza.passenger.mvp.model.BenefitDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BenefitDetailModule_ProvideBenefitDetailModelFactory implements Factory<BenefitDetailContract.Model> {
  private final BenefitDetailModule module;

  private final Provider<BenefitDetailModel> modelProvider;

  public BenefitDetailModule_ProvideBenefitDetailModelFactory(
      BenefitDetailModule module, Provider<BenefitDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public BenefitDetailContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static BenefitDetailContract.Model provideInstance(
      BenefitDetailModule module, Provider<BenefitDetailModel> modelProvider) {
    // modelProvider.get() runs on every call, so this factory adds no caching of its own and any
    // reuse depends on that provider.
    return proxyProvideBenefitDetailModel(module, modelProvider.get());
  }

  public static BenefitDetailModule_ProvideBenefitDetailModelFactory create(
      BenefitDetailModule module, Provider<BenefitDetailModel> modelProvider) {
    return new BenefitDetailModule_ProvideBenefitDetailModelFactory(module, modelProvider);
  }

  public static BenefitDetailContract.Model proxyProvideBenefitDetailModel(
      BenefitDetailModule instance, BenefitDetailModel model) {
    // A null return from the module method throws NullPointerException with this message rather
    // than putting null into the object graph.
    return Preconditions.checkNotNull(
        instance.provideBenefitDetailModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
