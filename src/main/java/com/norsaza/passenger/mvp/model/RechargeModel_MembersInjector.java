/*
 * Injects mGson and mApplication into an already built RechargeModel. injectMembers pulls from the
 * stored providers, and the static setters accept resolved values; RechargeModel_Factory calls
 * those setters after construction.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RechargeModel_MembersInjector implements MembersInjector<RechargeModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public RechargeModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<RechargeModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new RechargeModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(RechargeModel instance) {
    // These assignments work because the target fields are package-private and share this package.
    // Each call resolves both providers anew.
    instance.mGson = mGsonProvider.get();
    instance.mApplication = mApplicationProvider.get();
  }

  public static void injectMGson(RechargeModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      RechargeModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
