/*
 * Supplies the StartContract.Model binding. Each get() takes a fresh result from the StartModel
 * provider, passes it to StartModule.provideStartModel and returns the checked result. The create,
 * provideInstance and proxy statics give the same path for callers that hold only the module and
 * the provider.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.StartContract;
import com.norsaza.passenger.mvp.model.StartModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StartModule_ProvideStartModelFactory implements Factory<StartContract.Model> {
  private final StartModule module;

  /**
   * This provider is called once per get(), so its own scoping decides whether the model instance
   * is shared.
   */
  private final Provider<StartModel> modelProvider;

  public StartModule_ProvideStartModelFactory(
      StartModule module, Provider<StartModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public StartContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static StartContract.Model provideInstance(
      StartModule module, Provider<StartModel> modelProvider) {
    // The model is obtained before the module is consulted, so an error while building StartModel
    // surfaces from this line.
    return proxyProvideStartModel(module, modelProvider.get());
  }

  public static StartModule_ProvideStartModelFactory create(
      StartModule module, Provider<StartModel> modelProvider) {
    return new StartModule_ProvideStartModelFactory(module, modelProvider);
  }

  public static StartContract.Model proxyProvideStartModel(
      StartModule instance, StartModel model) {
    // A null from provideStartModel throws a NullPointerException with this message rather than
    // returning null.
    return Preconditions.checkNotNull(
        instance.provideStartModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
