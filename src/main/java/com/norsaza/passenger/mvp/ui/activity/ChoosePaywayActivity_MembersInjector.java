/*
 * Injects a ChoosePaywayPresenter into ChoosePaywayActivity. On each injectMembers call it takes a
 * presenter from the provider and sets it through the base activity's presenter injector.
 */
package com.norsaza.passenger.mvp.ui.activity;

import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.mvp.presenter.ChoosePaywayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoosePaywayActivity_MembersInjector implements MembersInjector<ChoosePaywayActivity> {
  private final Provider<ChoosePaywayPresenter> mPresenterProvider;

  public ChoosePaywayActivity_MembersInjector(Provider<ChoosePaywayPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChoosePaywayActivity> create(Provider<ChoosePaywayPresenter> mPresenterProvider) {
    return new ChoosePaywayActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChoosePaywayActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
