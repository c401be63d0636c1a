/*
 * Fills H5SaleActivity's injected fields from Dagger providers. injectMembers asks each provider
 * again on every call and writes the presenter first, through the base activity's injector, then
 * mGson. Whether instances are shared between activities therefore depends on how the providers
 * are scoped.
 */
package com.norsaza.passenger.mvp.ui.activity;

import com.google.gson.Gson;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.mvp.presenter.H5SalePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class H5SaleActivity_MembersInjector
    implements MembersInjector<H5SaleActivity> {
  private final Provider<H5SalePresenter> mPresenterProvider;

  private final Provider<Gson> mGsonProvider;

  public H5SaleActivity_MembersInjector(Provider<H5SalePresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<H5SaleActivity> create(
      Provider<H5SalePresenter> mPresenterProvider, Provider<Gson> mGsonProvider) {
    return new H5SaleActivity_MembersInjector(mPresenterProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(H5SaleActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  /**
   * Assigns the field directly, so mGson in H5SaleActivity must stay visible to this package
   * rather than private.
   */
  public static void injectMGson(H5SaleActivity instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
