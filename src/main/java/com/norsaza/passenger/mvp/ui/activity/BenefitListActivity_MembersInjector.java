/*
 * Dagger members injector for BenefitListActivity. It holds one provider per injected member, and
 * injectMembers takes a value from each provider and writes it into the activity. The presenter is
 * set through BaseActivity_MembersInjector because that field belongs to the base class. The
 * layout manager and adapter are assigned directly. Each injectMembers call invokes get() on every
 * provider, so whether instances are shared between activities depends on how those providers are
 * scoped.
 */
package com.norsaza.passenger.mvp.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.mvp.presenter.BenefitListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BenefitListActivity_MembersInjector
    implements MembersInjector<BenefitListActivity> {
  private final Provider<BenefitListPresenter> mPresenterProvider;

  private final Provider<RecyclerView.LayoutManager> mLayoutManagerProvider;

  private final Provider<RecyclerView.Adapter> mAdapterProvider;

  public BenefitListActivity_MembersInjector(
      Provider<BenefitListPresenter> mPresenterProvider,
      Provider<RecyclerView.LayoutManager> mLayoutManagerProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mLayoutManagerProvider = mLayoutManagerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  /**
   * Static factory that does the same as the constructor, for callers that hold only the three
   * providers.
   */
  public static MembersInjector<BenefitListActivity> create(
      Provider<BenefitListPresenter> mPresenterProvider,
      Provider<RecyclerView.LayoutManager> mLayoutManagerProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    return new BenefitListActivity_MembersInjector(
        mPresenterProvider, mLayoutManagerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(BenefitListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // The two assignments below are static, so each field can also be set on its own.
    injectMLayoutManager(instance, mLayoutManagerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMLayoutManager(
      BenefitListActivity instance, RecyclerView.LayoutManager mLayoutManager) {
    // Works only because mLayoutManager and mAdapter are not private and this class sits in the
    // activity's package.
    instance.mLayoutManager = mLayoutManager;
  }

  public static void injectMAdapter(BenefitListActivity instance, RecyclerView.Adapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
