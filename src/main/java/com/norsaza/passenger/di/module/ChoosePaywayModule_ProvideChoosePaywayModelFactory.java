/*
 * Produces ChoosePaywayContract.Model for Dagger by asking modelProvider for a ChoosePaywayModel
 * and routing it through ChoosePaywayModule.provideChoosePaywayModel. get calls provideInstance
 * and provideInstance calls the proxy, so the null check below covers every route.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.ChoosePaywayContract;
import com.norsaza.passenger.mvp.model.ChoosePaywayModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChoosePaywayModule_ProvideChoosePaywayModelFactory implements Factory<ChoosePaywayContract.Model> {
  private final ChoosePaywayModule module;

  private final Provider<ChoosePaywayModel> modelProvider;

  public ChoosePaywayModule_ProvideChoosePaywayModelFactory(
      ChoosePaywayModule module, Provider<ChoosePaywayModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ChoosePaywayContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ChoosePaywayContract.Model provideInstance(
      ChoosePaywayModule module, Provider<ChoosePaywayModel> modelProvider) {
    // modelProvider.get() is called each time, so this factory itself keeps no model between
    // calls.
    return proxyProvideChoosePaywayModel(module, modelProvider.get());
  }

  public static ChoosePaywayModule_ProvideChoosePaywayModelFactory create(
      ChoosePaywayModule module, Provider<ChoosePaywayModel> modelProvider) {
    return new ChoosePaywayModule_ProvideChoosePaywayModelFactory(module, modelProvider);
  }

  public static ChoosePaywayContract.Model proxyProvideChoosePaywayModel(
      ChoosePaywayModule instance, ChoosePaywayModel model) {
    // A null return from the module method throws NullPointerException carrying this message
    // instead of passing null on to the presenter.
    return Preconditions.checkNotNull(
        instance.provideChoosePaywayModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
