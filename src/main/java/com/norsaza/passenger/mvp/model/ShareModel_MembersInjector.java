/*
 * Sets mGson and mApplication on an already constructed ShareModel. injectMembers draws one value
 * from each provider per call and passes them to the static setters, which ShareModel_Factory also
 * uses straight after construction.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareModel_MembersInjector implements MembersInjector<ShareModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ShareModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ShareModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ShareModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Both providers are read on every call, and earlier injected values are overwritten.
   */
  @Override
  public void injectMembers(ShareModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Direct write into the package-visible field, null included.
   */
  public static void injectMGson(ShareModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ShareModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
