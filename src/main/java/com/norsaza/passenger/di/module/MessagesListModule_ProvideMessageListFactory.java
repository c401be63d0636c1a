/*
 * Supplies the message list from a MessagesListModule, whose provideMessageList returns a new
 * empty ArrayList each time it is called.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.model.entity.Message;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class MessagesListModule_ProvideMessageListFactory implements Factory<List<Message>> {
  private final MessagesListModule module;

  public MessagesListModule_ProvideMessageListFactory(MessagesListModule module) {
    this.module = module;
  }

  @Override
  public List<Message> get() {
    return provideInstance(module);
  }

  public static List<Message> provideInstance(MessagesListModule module) {
    // Each call asks the module again, so sharing one list depends on scoping around this factory.
    return proxyProvideMessageList(module);
  }

  public static MessagesListModule_ProvideMessageListFactory create(MessagesListModule module) {
    return new MessagesListModule_ProvideMessageListFactory(module);
  }

  public static List<Message> proxyProvideMessageList(MessagesListModule instance) {
    // A null list throws with this message.
    return Preconditions.checkNotNull(instance.provideMessageList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
