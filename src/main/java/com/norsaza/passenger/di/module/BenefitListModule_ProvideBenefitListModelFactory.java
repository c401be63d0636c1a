/*
 * Produces BenefitListContract.Model for Dagger: get hands off to provideInstance, which pulls a
 * BenefitListModel from modelProvider and passes it to BenefitListModule.provideBenefitListModel
 * through the proxy method. The result is checked for null before it is returned.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.BenefitListContract;
import com.norsaza.passenger.mvp.model.BenefitListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BenefitListModule_ProvideBenefitListModelFactory implements Factory<BenefitListContract.Model> {
  private final BenefitListModule module;

  private final Provider<BenefitListModel> modelProvider;

  public BenefitListModule_ProvideBenefitListModelFactory(
      BenefitListModule module, Provider<BenefitListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public BenefitListContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static BenefitListContract.Model provideInstance(
      BenefitListModule module, Provider<BenefitListModel> modelProvider) {
    // The provider is asked for a model on each call, so this factory keeps no instance between
    // calls.
    return proxyProvideBenefitListModel(module, modelProvider.get());
  }

  public static BenefitListModule_ProvideBenefitListModelFactory create(
      BenefitListModule module, Provider<BenefitListModel> modelProvider) {
    return new BenefitListModule_ProvideBenefitListModelFactory(module, modelProvider);
  }

  public static BenefitListContract.Model proxyProvideBenefitListModel(
      BenefitListModule instance, BenefitListModel model) {
    // Throws NullPointerException with the message below if the module method ever returns null,
    // since this binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        instance.provideBenefitListModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
