/*
 * Injects RechargeActivity's dependencies from two providers: the presenter through the base
 * activity's injector, and the Gson instance directly into the activity's field. injectMembers
 * calls each provider's get() once per injected instance.
 */
package com.norsaza.passenger.mvp.ui.activity;

import com.google.gson.Gson;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.mvp.presenter.RechargePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RechargeActivity_MembersInjector implements MembersInjector<RechargeActivity> {
  private final Provider<RechargePresenter> mPresenterProvider;

  private final Provider<Gson> mGsonProvider;

  public RechargeActivity_MembersInjector(
      Provider<RechargePresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<RechargeActivity> create(
      Provider<RechargePresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    return new RechargeActivity_MembersInjector(mPresenterProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(RechargeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  public static void injectMGson(RechargeActivity instance, Gson mGson) {
    // Direct assignment works because mGson is package-private and this class sits in the same
    // package.
    instance.mGson = mGson;
  }
}
