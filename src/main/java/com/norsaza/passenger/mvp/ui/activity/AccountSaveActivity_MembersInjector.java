/*
 * Gives an AccountSaveActivity its presenter. create wraps a provider, and injectMembers gets a
 * presenter from that provider and passes it with the activity to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.norsaza.passenger.mvp.ui.activity;

import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.mvp.presenter.AccountSavePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSaveActivity_MembersInjector implements MembersInjector<AccountSaveActivity> {
  private final Provider<AccountSavePresenter> mPresenterProvider;

  public AccountSaveActivity_MembersInjector(Provider<AccountSavePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AccountSaveActivity> create(
      Provider<AccountSavePresenter> mPresenterProvider) {
    return new AccountSaveActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountSaveActivity instance) {
    // Provider.get runs on every injection, so whether activities share a presenter depends on the
    // provider behind it.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
