/*
 * Sets the injected Gson and Application fields on a CouponListModel that already exists.
 * injectMembers takes the values from its own providers, while the static setters take explicit
 * values; the factory also uses these setters.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponListModel_MembersInjector implements MembersInjector<CouponListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CouponListModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CouponListModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new CouponListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CouponListModel instance) {
    // Fresh provider values are fetched each time and replace any earlier field values, Gson
    // first, then Application.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(CouponListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  /**
   * Assigns directly, so null is stored as given.
   */
  public static void injectMApplication(CouponListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
