/*
 * Dagger members injector for CancelReasonActivity. It keeps a provider for the presenter, and
 * each injectMembers call takes a value from it and sets the base-class presenter field through
 * BaseActivity_MembersInjector. No other member of the activity is injected here.
 */
package com.norsaza.passenger.mvp.ui.activity;

import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.mvp.presenter.CancelReasonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancelReasonActivity_MembersInjector
    implements MembersInjector<CancelReasonActivity> {
  private final Provider<CancelReasonPresenter> mPresenterProvider;

  public CancelReasonActivity_MembersInjector(
      Provider<CancelReasonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<CancelReasonActivity> create(
      Provider<CancelReasonPresenter> mPresenterProvider) {
    return new CancelReasonActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CancelReasonActivity instance) {
    // Calls get() once per injection, so each injected activity receives whatever instance the
    // provider returns at that moment.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
