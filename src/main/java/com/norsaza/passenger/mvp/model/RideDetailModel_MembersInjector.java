/*
 * Writes the mGson and mApplication fields of an existing RideDetailModel. injectMembers draws on
 * the stored providers, and the static setters take values already resolved;
 * RideDetailModel_Factory calls those setters after construction.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RideDetailModel_MembersInjector implements MembersInjector<RideDetailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public RideDetailModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<RideDetailModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new RideDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(RideDetailModel instance) {
    // This direct write is possible because the fields are package-private in the same package.
    // Both providers are consulted on every call.
    instance.mGson = mGsonProvider.get();
    instance.mApplication = mApplicationProvider.get();
  }

  public static void injectMGson(RideDetailModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      RideDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
