/*
 * Writes Gson and Application from the stored providers into CancelReasonModel's package-private
 * fields, for a whole instance through injectMembers or one field at a time through the static
 * helpers.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancelReasonModel_MembersInjector implements MembersInjector<CancelReasonModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CancelReasonModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CancelReasonModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new CancelReasonModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Takes one new value from each provider per call, in the order Gson then Application.
   */
  @Override
  public void injectMembers(CancelReasonModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * A direct write to a field with no access modifier, possible only because this class shares the
   * model's package.
   */
  public static void injectMGson(CancelReasonModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(CancelReasonModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
