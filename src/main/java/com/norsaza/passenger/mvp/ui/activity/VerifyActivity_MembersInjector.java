/*
 * Dagger members injector for VerifyActivity. It holds one provider per injected field, and
 * injectMembers takes a value from each provider and stores it in the activity.
 */
package com.norsaza.passenger.mvp.ui.activity;

import com.google.gson.Gson;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.mvp.presenter.VerifyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyActivity_MembersInjector implements MembersInjector<VerifyActivity> {
  private final Provider<VerifyPresenter> mPresenterProvider;

  private final Provider<Gson> mGsonProvider;

  public VerifyActivity_MembersInjector(Provider<VerifyPresenter> mPresenterProvider,
      Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<VerifyActivity> create(Provider<VerifyPresenter> mPresenterProvider,
      Provider<Gson> mGsonProvider) {
    return new VerifyActivity_MembersInjector(mPresenterProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(VerifyActivity instance) {
    // The presenter is set through BaseActivity's injector, and the Gson field is set directly by
    // injectMGson.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  /**
   * Static so other injectors can set the field without an instance of this class.
   */
  public static void injectMGson(VerifyActivity instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
