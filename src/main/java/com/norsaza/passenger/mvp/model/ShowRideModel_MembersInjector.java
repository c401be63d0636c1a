/*
 * Sets the two @Inject fields of a ShowRideModel that is already built. injectMembers takes one
 * value from each provider and writes it through the static inject methods, which the factory also
 * calls directly. Writing the fields directly works because this class shares the model's package
 * and the fields are package-private.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowRideModel_MembersInjector implements MembersInjector<ShowRideModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ShowRideModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ShowRideModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ShowRideModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ShowRideModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(ShowRideModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ShowRideModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
