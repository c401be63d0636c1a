/*
 * Supplies the MessagesListContract.View stored in a MessagesListModule, sending get() through
 * provideInstance to proxyProvideMessagesListView.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.MessagesListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessagesListModule_ProvideMessagesListViewFactory implements Factory<MessagesListContract.View> {
  private final MessagesListModule module;

  public MessagesListModule_ProvideMessagesListViewFactory(MessagesListModule module) {
    this.module = module;
  }

  @Override
  public MessagesListContract.View get() {
    return provideInstance(module);
  }

  public static MessagesListContract.View provideInstance(MessagesListModule module) {
    return proxyProvideMessagesListView(module);
  }

  public static MessagesListModule_ProvideMessagesListViewFactory create(
      MessagesListModule module) {
    return new MessagesListModule_ProvideMessagesListViewFactory(module);
  }

  public static MessagesListContract.View proxyProvideMessagesListView(MessagesListModule instance) {
    // The module returns the view it was built with, so a module built with a null view fails here
    // with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideMessagesListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
