/*
 * Fills the injected mGson and mApplication fields of an existing ProfileModel. injectMembers
 * takes the values from the stored providers, while the static setters take values already
 * resolved; ProfileModel_Factory calls those setters right after construction.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileModel_MembersInjector implements MembersInjector<ProfileModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ProfileModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ProfileModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ProfileModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ProfileModel instance) {
    // The fields can be written directly because they are package-private and this class is in the
    // same package. Each call asks both providers again.
    instance.mGson = mGsonProvider.get();
    instance.mApplication = mApplicationProvider.get();
  }

  public static void injectMGson(ProfileModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      ProfileModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
