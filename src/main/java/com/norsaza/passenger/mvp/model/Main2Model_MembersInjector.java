/*
 * Fills Main2Model's two field-injected members, Gson and Application, on an instance that already
 * exists. The static setters write the package-private fields directly, which is why they live in
 * the model's package. The factory calls them right after construction, and injectMembers calls
 * them with fresh provider values.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Main2Model_MembersInjector implements MembersInjector<Main2Model> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public Main2Model_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<Main2Model> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new Main2Model_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(Main2Model instance) {
    // The providers are queried again on every call, so which values are injected depends on how
    // those providers are scoped.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(Main2Model instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(Main2Model instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
