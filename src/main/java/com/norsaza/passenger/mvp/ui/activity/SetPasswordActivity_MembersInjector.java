/*
 * Dagger members injector for SetPasswordActivity: it gets one value from each provider per call
 * and assigns the presenter and the Gson field.
 */
package com.norsaza.passenger.mvp.ui.activity;

import com.google.gson.Gson;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.mvp.presenter.SetPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPasswordActivity_MembersInjector implements MembersInjector<SetPasswordActivity> {
  private final Provider<SetPasswordPresenter> mPresenterProvider;

  private final Provider<Gson> mGsonProvider;

  public SetPasswordActivity_MembersInjector(Provider<SetPasswordPresenter> mPresenterProvider,
      Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<SetPasswordActivity> create(
      Provider<SetPasswordPresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    return new SetPasswordActivity_MembersInjector(mPresenterProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(SetPasswordActivity instance) {
    // The presenter field belongs to the base activity, so that class's injector assigns it.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  /**
   * Static so the field can be assigned without an injector instance. The direct assignment works
   * because mGson is not private and this class is in the same package.
   */
  public static void injectMGson(SetPasswordActivity instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
