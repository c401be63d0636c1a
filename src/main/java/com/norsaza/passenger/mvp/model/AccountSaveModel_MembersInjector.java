/*
 * Sets AccountSaveModel's injected fields from stored providers, either together through
 * injectMembers or one at a time through the static helpers that the factory calls after
 * construction.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSaveModel_MembersInjector implements MembersInjector<AccountSaveModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AccountSaveModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AccountSaveModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new AccountSaveModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Takes a fresh value from each provider on every call, Gson first and then Application.
   */
  @Override
  public void injectMembers(AccountSaveModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * The field has no access modifier, so this direct write compiles only because this class is in
   * the model's package.
   */
  public static void injectMGson(AccountSaveModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(AccountSaveModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
