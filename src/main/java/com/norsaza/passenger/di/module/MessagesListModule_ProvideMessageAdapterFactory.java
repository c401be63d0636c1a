/*
 * Supplies a raw-typed RecyclerView.Adapter by taking the message list from listProvider and
 * passing it to the module's provideMessageAdapter, which wraps it in a MessageListAdapter. get()
 * delegates to provideInstance, which resolves the list first and then calls
 * proxyProvideMessageAdapter.
 */
package com.norsaza.passenger.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.mvp.model.entity.Message;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class MessagesListModule_ProvideMessageAdapterFactory implements Factory<RecyclerView.Adapter> {
  private final MessagesListModule module;

  private final Provider<List<Message>> listProvider;

  public MessagesListModule_ProvideMessageAdapterFactory(MessagesListModule module,
      Provider<List<Message>> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  @Override
  public RecyclerView.Adapter get() {
    return provideInstance(module, listProvider);
  }

  public static RecyclerView.Adapter provideInstance(MessagesListModule module,
      Provider<List<Message>> listProvider) {
    // The list is fetched before the module runs. When the list binding is activity-scoped, it is
    // the same list the rest of the screen receives, so items added there are the ones the adapter
    // holds.
    return proxyProvideMessageAdapter(module, listProvider.get());
  }

  public static MessagesListModule_ProvideMessageAdapterFactory create(MessagesListModule module,
      Provider<List<Message>> listProvider) {
    return new MessagesListModule_ProvideMessageAdapterFactory(module, listProvider);
  }

  public static RecyclerView.Adapter proxyProvideMessageAdapter(MessagesListModule instance,
      List<Message> list) {
    // A null adapter throws with this message.
    return Preconditions.checkNotNull(instance.provideMessageAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}
