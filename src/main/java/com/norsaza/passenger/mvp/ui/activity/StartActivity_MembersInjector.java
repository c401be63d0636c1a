/*
 * Dagger members injector for StartActivity: each injectMembers call takes one value from the
 * presenter provider and one from the Gson provider and writes them into the activity's fields.
 */
package com.norsaza.passenger.mvp.ui.activity;

import com.google.gson.Gson;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.mvp.presenter.StartPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final Provider<StartPresenter> mPresenterProvider;

  private final Provider<Gson> mGsonProvider;

  public StartActivity_MembersInjector(
      Provider<StartPresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<StartActivity> create(
      Provider<StartPresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    return new StartActivity_MembersInjector(mPresenterProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    // The presenter field belongs to the base activity, so the shared base injector sets it; Gson
    // is a field of StartActivity itself and is set by injectMGson below.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  public static void injectMGson(StartActivity instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
