/*
 * Assigns Gson and Application to a LocalLifeModel that already exists. injectMembers takes the
 * values from the providers kept here, while the static setters take values handed to them; the
 * factory uses the same setters.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalLifeModel_MembersInjector implements MembersInjector<LocalLifeModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public LocalLifeModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<LocalLifeModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new LocalLifeModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(LocalLifeModel instance) {
    // Each call requests both values again and overwrites the fields in the order Gson, then
    // Application.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(LocalLifeModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  /**
   * Direct assignment, so null passes through unchanged.
   */
  public static void injectMApplication(LocalLifeModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
