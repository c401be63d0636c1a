/*
 * Dagger MembersInjector for LocalLifeActivity. Each injectMembers call takes one instance from
 * each provider, sets the presenter through BaseActivity's injector and then assigns the Gson
 * field directly.
 */
package com.norsaza.passenger.mvp.ui.activity;

import com.google.gson.Gson;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.mvp.presenter.LocalLifePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalLifeActivity_MembersInjector implements MembersInjector<LocalLifeActivity> {
  private final Provider<LocalLifePresenter> mPresenterProvider;

  private final Provider<Gson> mGsonProvider;

  public LocalLifeActivity_MembersInjector(
      Provider<LocalLifePresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<LocalLifeActivity> create(
      Provider<LocalLifePresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    return new LocalLifeActivity_MembersInjector(mPresenterProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(LocalLifeActivity instance) {
    // The presenter is set first, then Gson.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  /**
   * Assigns the field directly, so mGson must stay non-private in LocalLifeActivity.
   */
  public static void injectMGson(LocalLifeActivity instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
