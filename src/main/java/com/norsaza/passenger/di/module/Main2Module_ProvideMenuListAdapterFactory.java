/*
 * Supplies a MenuListAdapter by taking the menu list from listProvider and passing it to
 * Main2Module's static provideMenuListAdapter. Since the module method is static, only the list
 * provider is kept, and the list is fetched on each get() before the adapter is built.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.model.entity.MenuItem;
import com.norsaza.passenger.mvp.ui.adapter.MenuListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class Main2Module_ProvideMenuListAdapterFactory implements Factory<MenuListAdapter> {
  private final Provider<List<MenuItem>> listProvider;

  public Main2Module_ProvideMenuListAdapterFactory(Provider<List<MenuItem>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public MenuListAdapter get() {
    return provideInstance(listProvider);
  }

  public static MenuListAdapter provideInstance(Provider<List<MenuItem>> listProvider) {
    // Whether the adapter wraps a shared list or a fresh one depends on how listProvider is
    // scoped.
    return proxyProvideMenuListAdapter(listProvider.get());
  }

  public static Main2Module_ProvideMenuListAdapterFactory create(
      Provider<List<MenuItem>> listProvider) {
    return new Main2Module_ProvideMenuListAdapterFactory(listProvider);
  }

  public static MenuListAdapter proxyProvideMenuListAdapter(List<MenuItem> list) {
    // A null adapter throws a NullPointerException with this message.
    return Preconditions.checkNotNull(Main2Module.provideMenuListAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}
