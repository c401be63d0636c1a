/*
 * Injects Gson and Application into the fields of an H5SaleModel that already exists.
 * injectMembers pulls the values from stored providers, while the static setters take them as
 * arguments; the factory calls these setters too.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class H5SaleModel_MembersInjector implements MembersInjector<H5SaleModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public H5SaleModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<H5SaleModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new H5SaleModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(H5SaleModel instance) {
    // Providers are queried on every call, so injecting twice overwrites the first values.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(H5SaleModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  /**
   * No null check; the value is assigned as given.
   */
  public static void injectMApplication(H5SaleModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
