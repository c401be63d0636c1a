/*
 * Sets the Gson and Application fields of an existing VerifyModel. injectMembers reads one value
 * from each provider and passes it to the matching static inject method. VerifyModel_Factory calls
 * the same methods after construction, and they assign the package-private fields directly.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyModel_MembersInjector implements MembersInjector<VerifyModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public VerifyModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<VerifyModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new VerifyModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(VerifyModel instance) {
    // Repeat calls overwrite the fields with fresh provider values.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(VerifyModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(VerifyModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
