/*
 * Injects Main2Activity's presenter, RecyclerView layout manager and menu adapter into an already
 * created activity. It keeps one provider per dependency, and each injectMembers call pulls one
 * value from each. The presenter goes through the base-activity injector's static setter. The
 * other two go through the static setters below, which other code can also call on their own.
 */
package com.norsaza.passenger.mvp.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.mvp.presenter.Main2Presenter;
import com.norsaza.passenger.mvp.ui.adapter.MenuListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Main2Activity_MembersInjector implements MembersInjector<Main2Activity> {
  private final Provider<Main2Presenter> mPresenterProvider;

  private final Provider<RecyclerView.LayoutManager> mLayoutManagerProvider;

  private final Provider<MenuListAdapter> mAdapterProvider;

  public Main2Activity_MembersInjector(
      Provider<Main2Presenter> mPresenterProvider,
      Provider<RecyclerView.LayoutManager> mLayoutManagerProvider,
      Provider<MenuListAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mLayoutManagerProvider = mLayoutManagerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<Main2Activity> create(
      Provider<Main2Presenter> mPresenterProvider,
      Provider<RecyclerView.LayoutManager> mLayoutManagerProvider,
      Provider<MenuListAdapter> mAdapterProvider) {
      return new Main2Activity_MembersInjector(mPresenterProvider, mLayoutManagerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(Main2Activity instance) {
    // Order is presenter, then layout manager, then adapter. get() runs on every injection, so
    // whether two activities share an instance depends only on each provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMLayoutManager(instance, mLayoutManagerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMLayoutManager(Main2Activity instance, RecyclerView.LayoutManager mLayoutManager) {
    // Assigns the field directly, so mLayoutManager and mAdapter must stay visible to this
    // package.
    instance.mLayoutManager = mLayoutManager;
  }

  public static void injectMAdapter(Main2Activity instance, MenuListAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
