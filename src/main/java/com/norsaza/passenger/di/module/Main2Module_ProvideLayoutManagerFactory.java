/*
 * Supplies the RecyclerView.LayoutManager from Main2Module's static provideLayoutManager. Since
 * that provider method is static, no module instance is kept. Instead the factory holds a provider
 * for the Main2Contract.View, resolves it on each get(), and passes the view in so the manager can
 * be built from its activity.
 */
package com.norsaza.passenger.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.mvp.contract.Main2Contract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Main2Module_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final Provider<Main2Contract.View> viewProvider;

  public Main2Module_ProvideLayoutManagerFactory(Provider<Main2Contract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(viewProvider);
  }

  public static RecyclerView.LayoutManager provideInstance(Provider<Main2Contract.View> viewProvider) {
    // The view is resolved before the module runs, and the manager is built from it.
    return proxyProvideLayoutManager(viewProvider.get());
  }

  public static Main2Module_ProvideLayoutManagerFactory create(Provider<Main2Contract.View> viewProvider) {
    return new Main2Module_ProvideLayoutManagerFactory(viewProvider);
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(Main2Contract.View view) {
    // A null manager throws with this message.
    return Preconditions.checkNotNull(Main2Module.provideLayoutManager(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
