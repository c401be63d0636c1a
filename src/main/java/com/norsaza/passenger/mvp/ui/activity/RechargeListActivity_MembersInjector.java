/*
 * Fills the injected fields of RechargeListActivity from three providers. The presenter is set
 * through the base activity's injector, then the layout manager, then the adapter. Each
 * injectMembers call asks every provider for a value, so whether instances are shared depends on
 * how the providers are scoped.
 */
package com.norsaza.passenger.mvp.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.mvp.presenter.RechargeListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RechargeListActivity_MembersInjector implements MembersInjector<RechargeListActivity> {
  private final Provider<RechargeListPresenter> mPresenterProvider;

  private final Provider<RecyclerView.LayoutManager> mLayoutManagerProvider;

  private final Provider<RecyclerView.Adapter> mAdapterProvider;

  public RechargeListActivity_MembersInjector(
      Provider<RechargeListPresenter> mPresenterProvider,
      Provider<RecyclerView.LayoutManager> mLayoutManagerProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mLayoutManagerProvider = mLayoutManagerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  /**
   * Factory used by the component. It only stores the providers, and no value is fetched until
   * injectMembers runs.
   */
  public static MembersInjector<RechargeListActivity> create(
      Provider<RechargeListPresenter> mPresenterProvider,
      Provider<RecyclerView.LayoutManager> mLayoutManagerProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    return new RechargeListActivity_MembersInjector(
        mPresenterProvider, mLayoutManagerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(RechargeListActivity instance) {
    // The presenter field is declared on BaseActivity, so its setter comes from that class's
    // injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMLayoutManager(instance, mLayoutManagerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Assigns the field directly, which is why the activity's injected fields cannot be private.
   */
  public static void injectMLayoutManager(
      RechargeListActivity instance, RecyclerView.LayoutManager mLayoutManager) {
    instance.mLayoutManager = mLayoutManager;
  }

  public static void injectMAdapter(RechargeListActivity instance, RecyclerView.Adapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
