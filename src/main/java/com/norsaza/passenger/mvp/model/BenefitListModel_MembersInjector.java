/*
 * Fills BenefitListModel's Gson and Application fields from the stored providers, either through
 * injectMembers on an existing instance or through the static per-field helpers that the factory
 * uses.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BenefitListModel_MembersInjector implements MembersInjector<BenefitListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BenefitListModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BenefitListModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new BenefitListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Calls the provider for each field on every call, Gson before Application.
   */
  @Override
  public void injectMembers(BenefitListModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * The field has no access modifier, so this direct write works only from the same package.
   */
  public static void injectMGson(BenefitListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(BenefitListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
