/*
 * Exposes ShareModel under the ShareContract.Model interface for Dagger. get() hands the stored
 * module and model provider to provideInstance, which gets a ShareModel from the provider and
 * passes it through the proxy to provideShareModel, which returns it unchanged. The static create
 * and proxy methods let a caller build the factory or run the binding directly.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.ShareContract;
import com.norsaza.passenger.mvp.model.ShareModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShareModule_ProvideShareModelFactory implements Factory<ShareContract.Model> {
  private final ShareModule module;

  private final Provider<ShareModel> modelProvider;

  public ShareModule_ProvideShareModelFactory(ShareModule module,
      Provider<ShareModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ShareContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ShareContract.Model provideInstance(ShareModule module,
      Provider<ShareModel> modelProvider) {
    return proxyProvideShareModel(module, modelProvider.get());
  }

  public static ShareModule_ProvideShareModelFactory create(ShareModule module,
      Provider<ShareModel> modelProvider) {
    return new ShareModule_ProvideShareModelFactory(module, modelProvider);
  }

  public static ShareContract.Model proxyProvideShareModel(ShareModule instance, ShareModel model) {
    // Since the module passes its argument through, a null here can only come from the model
    // provider.
    return Preconditions.checkNotNull(instance.provideShareModel(model), "Cannot return null from "
        + "a non-@Nullable @Provides method");
  }
}
