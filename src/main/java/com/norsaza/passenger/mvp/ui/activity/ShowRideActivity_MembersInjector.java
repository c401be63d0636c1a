/*
 * Dagger members injector that fills a ShowRideActivity's injected fields: it holds one provider
 * per dependency, and each injectMembers call takes a value from each provider, setting the
 * presenter through the base-activity injector and assigning Gson directly.
 */
package com.norsaza.passenger.mvp.ui.activity;

import com.google.gson.Gson;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.mvp.presenter.ShowRidePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowRideActivity_MembersInjector implements MembersInjector<ShowRideActivity> {
  private final Provider<ShowRidePresenter> mPresenterProvider;

  private final Provider<Gson> mGsonProvider;

  public ShowRideActivity_MembersInjector(
      Provider<ShowRidePresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<ShowRideActivity> create(
      Provider<ShowRidePresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    return new ShowRideActivity_MembersInjector(mPresenterProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(ShowRideActivity instance) {
    // The presenter field lives on the base activity, so the shared base injector sets it; Gson
    // belongs to this subclass and is set by injectMGson.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  public static void injectMGson(ShowRideActivity instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
