/*
 * Populates mGson and mApplication on an existing RideListModel. injectMembers reads from the
 * stored providers, and the static setters take resolved values; RideListModel_Factory calls those
 * setters after construction.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RideListModel_MembersInjector implements MembersInjector<RideListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public RideListModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<RideListModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new RideListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(RideListModel instance) {
    // The fields are package-private and this class shares their package, which allows the direct
    // assignment. Both providers are queried each time.
    instance.mGson = mGsonProvider.get();
    instance.mApplication = mApplicationProvider.get();
  }

  public static void injectMGson(RideListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      RideListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
