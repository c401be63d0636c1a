/*
 * Gives a BenefitDetailActivity its presenter. create wraps a provider, and injectMembers gets a
 * presenter from it and passes it with the activity to
 * BaseActivity_MembersInjector.injectMPresenter. BenefitDetailActivity.initData calls mPresenter,
 * so this injection has to have run before that.
 */
package com.norsaza.passenger.mvp.ui.activity;

import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.mvp.presenter.BenefitDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BenefitDetailActivity_MembersInjector implements MembersInjector<BenefitDetailActivity> {
  private final Provider<BenefitDetailPresenter> mPresenterProvider;

  public BenefitDetailActivity_MembersInjector(
      Provider<BenefitDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BenefitDetailActivity> create(
      Provider<BenefitDetailPresenter> mPresenterProvider) {
    return new BenefitDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BenefitDetailActivity instance) {
    // Provider.get runs on each injection, so whether presenters are shared depends on the
    // provider behind it.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
