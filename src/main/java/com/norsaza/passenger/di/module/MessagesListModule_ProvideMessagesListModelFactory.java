/*
 * Supplies MessagesListContract.Model by taking a MessagesListModel from modelProvider and passing
 * it to the module's provideMessagesListModel, which returns it unchanged under the interface
 * type. get() and the static provideInstance share this path, and proxyProvideMessagesListModel
 * serves callers that already hold a model.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.MessagesListContract;
import com.norsaza.passenger.mvp.model.MessagesListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessagesListModule_ProvideMessagesListModelFactory implements Factory<MessagesListContract.Model> {
  private final MessagesListModule module;

  private final Provider<MessagesListModel> modelProvider;

  public MessagesListModule_ProvideMessagesListModelFactory(MessagesListModule module,
      Provider<MessagesListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MessagesListContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static MessagesListContract.Model provideInstance(MessagesListModule module,
      Provider<MessagesListModel> modelProvider) {
    // The provider runs first, so failures while building the model show up before the module is
    // touched.
    return proxyProvideMessagesListModel(module, modelProvider.get());
  }

  public static MessagesListModule_ProvideMessagesListModelFactory create(
      MessagesListModule module, Provider<MessagesListModel> modelProvider) {
    return new MessagesListModule_ProvideMessagesListModelFactory(module, modelProvider);
  }

  public static MessagesListContract.Model proxyProvideMessagesListModel(
      MessagesListModule instance, MessagesListModel model) {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMessagesListModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
