/*
 * Injects MessagesActivity's only injectable member, its presenter. Each injection takes a fresh
 * get() from the provider and hands the value to the base activity injector's static setter.
 * create is a static factory equivalent to the constructor.
 */
package com.norsaza.passenger.mvp.ui.activity;

import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.mvp.presenter.MessagesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesActivity_MembersInjector implements MembersInjector<MessagesActivity> {
  private final Provider<MessagesPresenter> mPresenterProvider;

  public MessagesActivity_MembersInjector(
      Provider<MessagesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessagesActivity> create(
      Provider<MessagesPresenter> mPresenterProvider) {
      return new MessagesActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessagesActivity instance) {
    // How many presenter instances exist across activities depends entirely on the provider's
    // scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
