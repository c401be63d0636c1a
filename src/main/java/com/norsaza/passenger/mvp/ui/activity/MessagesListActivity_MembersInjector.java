/*
 * Supplies the activity's injected fields from three providers. injectMembers asks each provider
 * for a value every time it runs. The presenter goes through the base activity's injector, and the
 * layout manager and adapter are assigned by static helpers that write the package-visible fields
 * directly. Because values come from get() at injection time, the provider's scoping decides
 * whether instances are shared.
 */
package com.norsaza.passenger.mvp.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.mvp.presenter.MessagesListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesListActivity_MembersInjector implements MembersInjector<MessagesListActivity> {
  private final Provider<MessagesListPresenter> mPresenterProvider;

  private final Provider<RecyclerView.LayoutManager> mLayoutManagerProvider;

  private final Provider<RecyclerView.Adapter> mAdapterProvider;

  public MessagesListActivity_MembersInjector(
      Provider<MessagesListPresenter> mPresenterProvider,
      Provider<RecyclerView.LayoutManager> mLayoutManagerProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mLayoutManagerProvider = mLayoutManagerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  /**
   * This static factory only forwards to the constructor and keeps the same order of providers.
   */
  public static MembersInjector<MessagesListActivity> create(
      Provider<MessagesListPresenter> mPresenterProvider,
      Provider<RecyclerView.LayoutManager> mLayoutManagerProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    return new MessagesListActivity_MembersInjector(mPresenterProvider, mLayoutManagerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(MessagesListActivity instance) {
    // The presenter is injected first, then the layout manager, then the adapter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMLayoutManager(instance, mLayoutManagerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * These static setters let callers inject a single field without building a whole injector.
   */
  public static void injectMLayoutManager(MessagesListActivity instance,
      RecyclerView.LayoutManager mLayoutManager) {
    instance.mLayoutManager = mLayoutManager;
  }

  public static void injectMAdapter(MessagesListActivity instance,
      RecyclerView.Adapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
