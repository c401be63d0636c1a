/*
 * Sets MessagesModel's Gson and Application fields on an instance that already exists. The static
 * setters write the package-private fields directly, which ties this class to the model's package.
 * The factory calls them after construction, and injectMembers calls them with fresh provider
 * values.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesModel_MembersInjector implements MembersInjector<MessagesModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MessagesModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MessagesModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new MessagesModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MessagesModel instance) {
    // The providers are asked again on every call, so injected values follow the providers'
    // scoping.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(MessagesModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(MessagesModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
