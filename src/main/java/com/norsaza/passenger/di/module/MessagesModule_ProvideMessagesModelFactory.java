/*
 * Produces MessagesContract.Model values by pulling a MessagesModel from its provider and passing
 * it through MessagesModule.provideMessagesModel. A call runs get, then provideInstance, then the
 * proxy method. The proxy method rejects a null result with a NullPointerException carrying the
 * shown message.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.MessagesContract;
import com.norsaza.passenger.mvp.model.MessagesModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessagesModule_ProvideMessagesModelFactory implements Factory<MessagesContract.Model> {
  private final MessagesModule module;

  private final Provider<MessagesModel> modelProvider;

  public MessagesModule_ProvideMessagesModelFactory(MessagesModule module, Provider<MessagesModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MessagesContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static MessagesContract.Model provideInstance(MessagesModule module, Provider<MessagesModel> modelProvider) {
    // The provider is asked on every call, so a new model is built each time unless the provider
    // itself reuses one.
    return proxyProvideMessagesModel(module, modelProvider.get());
  }

  public static MessagesModule_ProvideMessagesModelFactory create(MessagesModule module, Provider<MessagesModel> modelProvider) {
    return new MessagesModule_ProvideMessagesModelFactory(module, modelProvider);
  }

  public static MessagesContract.Model proxyProvideMessagesModel(MessagesModule instance, MessagesModel model) {
    return Preconditions.checkNotNull(instance.provideMessagesModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
