/*
 * Supplies the RecyclerView.LayoutManager from a MessagesListModule, sending get() through
 * provideInstance to proxyProvideLayoutManager.
 */
package com.norsaza.passenger.di.module;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessagesListModule_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final MessagesListModule module;

  public MessagesListModule_ProvideLayoutManagerFactory(MessagesListModule module) {
    this.module = module;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(module);
  }

  public static RecyclerView.LayoutManager provideInstance(MessagesListModule module) {
    return proxyProvideLayoutManager(module);
  }

  public static MessagesListModule_ProvideLayoutManagerFactory create(MessagesListModule module) {
    return new MessagesListModule_ProvideLayoutManagerFactory(module);
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(MessagesListModule instance) {
    // The module builds the manager from its stored view's activity, so this call needs that view
    // in place. A null result throws here with this message.
    return Preconditions.checkNotNull(instance.provideLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
