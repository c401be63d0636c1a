/*
 * Sets the mGson and mApplication fields on a RechargeListModel that already exists. This happens
 * either through injectMembers with the stored providers or through the static setters, which
 * RechargeListModel_Factory uses after it constructs the model.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RechargeListModel_MembersInjector implements MembersInjector<RechargeListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public RechargeListModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<RechargeListModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new RechargeListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(RechargeListModel instance) {
    // The direct field writes rely on RechargeListModel's fields being package-private in this
    // package. Both providers are queried on every call.
    instance.mGson = mGsonProvider.get();
    instance.mApplication = mApplicationProvider.get();
  }

  public static void injectMGson(RechargeListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      RechargeListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
