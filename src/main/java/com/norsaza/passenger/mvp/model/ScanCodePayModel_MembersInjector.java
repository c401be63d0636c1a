/*
 * Fills mGson and mApplication on an existing ScanCodePayModel. The instance method draws a fresh
 * value from each provider per call, while the static setters let ScanCodePayModel_Factory perform
 * the same writes with values it already holds.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanCodePayModel_MembersInjector implements MembersInjector<ScanCodePayModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ScanCodePayModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ScanCodePayModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ScanCodePayModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ScanCodePayModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes straight into the package-visible field with no null check, replacing any earlier
   * value.
   */
  public static void injectMGson(ScanCodePayModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  /**
   * Same direct write for the Application reference.
   */
  public static void injectMApplication(ScanCodePayModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
