/*
 * Assigns MessagesListModel's Gson and Application fields on an existing instance. The static
 * setters write the package-private fields directly, which requires this class to share the
 * model's package. The factory uses them just after construction, and injectMembers feeds them
 * fresh provider values.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesListModel_MembersInjector implements MembersInjector<MessagesListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MessagesListModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MessagesListModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new MessagesListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MessagesListModel instance) {
    // Both providers are queried again on every call, so the result depends on their scoping.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(MessagesListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(MessagesListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
