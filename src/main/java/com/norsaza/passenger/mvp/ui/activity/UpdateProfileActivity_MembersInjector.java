/*
 * Fills the injected fields of UpdateProfileActivity for Dagger. injectMembers takes one value
 * from each provider per call, passes the presenter to
 * BaseActivity_MembersInjector.injectMPresenter and assigns the Gson directly to mGson. create
 * only wraps the two providers, and injectMGson can be called on its own.
 */
package com.norsaza.passenger.mvp.ui.activity;

import com.google.gson.Gson;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.mvp.presenter.UpdateProfilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateProfileActivity_MembersInjector implements MembersInjector<UpdateProfileActivity> {
  /**
   * Providers are kept rather than their values, so each injectMembers call asks them again.
   */
  private final Provider<UpdateProfilePresenter> mPresenterProvider;

  private final Provider<Gson> mGsonProvider;

  public UpdateProfileActivity_MembersInjector(
      Provider<UpdateProfilePresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<UpdateProfileActivity> create(
      Provider<UpdateProfilePresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    return new UpdateProfileActivity_MembersInjector(mPresenterProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(UpdateProfileActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  public static void injectMGson(UpdateProfileActivity instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
