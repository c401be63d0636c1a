/*
 * Exposes ShowAdModel under the ShowAdContract.Model interface for Dagger. get() hands the stored
 * module and model provider to provideInstance, which gets a ShowAdModel from the provider and
 * passes it through the proxy to provideShowAdModel, which returns it unchanged. The static create
 * and proxy methods let a caller build the factory or run the binding directly.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.ShowAdContract;
import com.norsaza.passenger.mvp.model.ShowAdModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShowAdModule_ProvideShowAdModelFactory implements Factory<ShowAdContract.Model> {
  private final ShowAdModule module;

  private final Provider<ShowAdModel> modelProvider;

  public ShowAdModule_ProvideShowAdModelFactory(ShowAdModule module,
      Provider<ShowAdModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ShowAdContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ShowAdContract.Model provideInstance(ShowAdModule module,
      Provider<ShowAdModel> modelProvider) {
    return proxyProvideShowAdModel(module, modelProvider.get());
  }

  public static ShowAdModule_ProvideShowAdModelFactory create(ShowAdModule module,
      Provider<ShowAdModel> modelProvider) {
    return new ShowAdModule_ProvideShowAdModelFactory(module, modelProvider);
  }

  public static ShowAdContract.Model proxyProvideShowAdModel(ShowAdModule instance,
      ShowAdModel model) {
    // Since the module passes its argument through, this check fails only when the model provider
    // yielded null.
    return Preconditions.checkNotNull(instance.provideShowAdModel(model), "Cannot return null from"
        + " a non-@Nullable @Provides method");
  }
}
