/*
 * Writes the two injected fields of an UpdateProfileModel that already exists. injectMembers reads
 * each provider and hands the value to the matching static method. The factory calls those same
 * static methods right after construction. Direct field access works because the fields are
 * package-private and this class shares their package.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateProfileModel_MembersInjector implements MembersInjector<UpdateProfileModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public UpdateProfileModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<UpdateProfileModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new UpdateProfileModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(UpdateProfileModel instance) {
    // A second call reads the providers again and replaces the earlier values.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(UpdateProfileModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(UpdateProfileModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
