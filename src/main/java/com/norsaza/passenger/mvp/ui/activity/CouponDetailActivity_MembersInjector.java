/*
 * Fills the injected fields of CouponDetailActivity from two Providers. injectMembers first hands
 * the presenter to the base-class injector and then assigns mAppManager. Each injection calls
 * get() once per provider, so whether instances are shared depends on how those providers are
 * scoped.
 */
package com.norsaza.passenger.mvp.ui.activity;

import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.mvp.presenter.CouponDetailPresenter;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponDetailActivity_MembersInjector implements MembersInjector<CouponDetailActivity> {
  private final Provider<CouponDetailPresenter> mPresenterProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public CouponDetailActivity_MembersInjector(
      Provider<CouponDetailPresenter> mPresenterProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<CouponDetailActivity> create(
      Provider<CouponDetailPresenter> mPresenterProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CouponDetailActivity_MembersInjector(mPresenterProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(CouponDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * This static setter writes the package-private field directly, which requires this class to
   * share the activity's package.
   */
  public static void injectMAppManager(CouponDetailActivity instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
