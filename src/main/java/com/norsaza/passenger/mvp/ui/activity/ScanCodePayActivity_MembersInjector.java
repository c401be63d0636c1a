/*
 * Injects ScanCodePayActivity's presenter, the only member this injector fills. It does so by
 * delegating to the base activity's injector with the value of mPresenterProvider.get() on each
 * injectMembers call.
 */
package com.norsaza.passenger.mvp.ui.activity;

import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.mvp.presenter.ScanCodePayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public  final class ScanCodePayActivity_MembersInjector implements MembersInjector<ScanCodePayActivity> {
  private final Provider<ScanCodePayPresenter> mPresenterProvider;

  public ScanCodePayActivity_MembersInjector(Provider<ScanCodePayPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScanCodePayActivity> create(
      Provider<ScanCodePayPresenter> mPresenterProvider) {
    return new ScanCodePayActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScanCodePayActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
