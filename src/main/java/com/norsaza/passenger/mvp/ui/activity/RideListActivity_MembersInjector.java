/*
 * Injects RideListActivity's members from three providers: the presenter through
 * BaseActivity_MembersInjector, then the RecyclerView layout manager and adapter through the
 * static helpers below. Each injectMembers call asks every provider for a value.
 */
package com.norsaza.passenger.mvp.ui.activity;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.mvp.presenter.RideListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RideListActivity_MembersInjector implements MembersInjector<RideListActivity> {
  private final Provider<RideListPresenter> mPresenterProvider;

  private final Provider<LayoutManager> mLayoutManagerProvider;

  private final Provider<Adapter> mAdapterProvider;

  public RideListActivity_MembersInjector(
      Provider<RideListPresenter> mPresenterProvider,
      Provider<LayoutManager> mLayoutManagerProvider,
      Provider<Adapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mLayoutManagerProvider = mLayoutManagerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  /**
   * Static factory that takes the same three providers as the constructor.
   */
  public static MembersInjector<RideListActivity> create(
      Provider<RideListPresenter> mPresenterProvider,
      Provider<LayoutManager> mLayoutManagerProvider,
      Provider<Adapter> mAdapterProvider) {
    return new RideListActivity_MembersInjector(
        mPresenterProvider, mLayoutManagerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(RideListActivity instance) {
    // The presenter, layout manager and adapter are set in that order. RideListActivity.initData
    // then uses the adapter and layout manager.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMLayoutManager(instance, mLayoutManagerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Writes the package-visible field directly, so the field must not be private.
   */
  public static void injectMLayoutManager(
      RideListActivity instance, LayoutManager mLayoutManager) {
    instance.mLayoutManager = mLayoutManager;
  }

  /**
   * Sets the adapter field that initData gives to the RecyclerView.
   */
  public static void injectMAdapter(RideListActivity instance, Adapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
