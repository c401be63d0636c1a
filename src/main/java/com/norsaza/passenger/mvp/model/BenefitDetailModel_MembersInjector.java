/*
 * Holds Gson and Application providers and writes their values straight into BenefitDetailModel's
 * package-private fields, either through injectMembers for an existing instance or through the
 * static per-field helpers.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BenefitDetailModel_MembersInjector implements MembersInjector<BenefitDetailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BenefitDetailModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BenefitDetailModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new BenefitDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Calls both static helpers, taking a new value from each provider every time.
   */
  @Override
  public void injectMembers(BenefitDetailModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * A direct field write, so it works only because this class is in the model's package and the
   * field has no access modifier.
   */
  public static void injectMGson(BenefitDetailModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(BenefitDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
