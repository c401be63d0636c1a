/*
 * Hands out the MessagesContract.View held by a MessagesModule. get delegates through
 * provideInstance to the proxy method, which calls provideMessagesView and throws
 * NullPointerException if the module was built with a null view.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.MessagesContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessagesModule_ProvideMessagesViewFactory implements Factory<MessagesContract.View> {
  private final MessagesModule module;

  public MessagesModule_ProvideMessagesViewFactory(MessagesModule module) {
    this.module = module;
  }

  @Override
  public MessagesContract.View get() {
    return provideInstance(module);
  }

  public static MessagesContract.View provideInstance(MessagesModule module) {
    return proxyProvideMessagesView(module);
  }

  /**
   * Static shorthand for the constructor; no work happens until get is called.
   */
  public static MessagesModule_ProvideMessagesViewFactory create(MessagesModule module) {
    return new MessagesModule_ProvideMessagesViewFactory(module);
  }

  public static MessagesContract.View proxyProvideMessagesView(MessagesModule instance) {
    return Preconditions.checkNotNull(instance.provideMessagesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
