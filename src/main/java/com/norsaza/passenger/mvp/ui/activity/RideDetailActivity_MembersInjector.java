/*
 * Injects RideDetailActivity by setting its presenter through BaseActivity_MembersInjector, with a
 * new RideDetailPresenter taken from the provider on each injection.
 */
package com.norsaza.passenger.mvp.ui.activity;

import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.mvp.presenter.RideDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RideDetailActivity_MembersInjector implements MembersInjector<RideDetailActivity> {
  private final Provider<RideDetailPresenter> mPresenterProvider;

  public RideDetailActivity_MembersInjector(Provider<RideDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RideDetailActivity> create(
      Provider<RideDetailPresenter> mPresenterProvider) {
    return new RideDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RideDetailActivity instance) {
    // The presenter is the only member injected here; any other fields in the activity are left as
    // they are.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
