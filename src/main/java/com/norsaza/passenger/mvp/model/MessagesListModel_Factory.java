/*
 * Builds MessagesListModel for dependency injection from providers of the repository manager, Gson
 * and Application. Each request constructs a new model and then sets its two fields through
 * MessagesListModel_MembersInjector. No instance is kept here.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesListModel_Factory implements Factory<MessagesListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MessagesListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MessagesListModel get() {
    // Shares the static builder, so provider-only callers and this factory build models the same
    // way.
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static MessagesListModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Construction comes before field assignment, so the model's fields are null during its
    // constructor.
    MessagesListModel instance = new MessagesListModel(repositoryManagerProvider.get());
    MessagesListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MessagesListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MessagesListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Only stores the providers; no model exists until get() is called.
    return new MessagesListModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Uses the constructor only, so mGson and mApplication remain null unless a members injector is
   * applied later.
   */
  public static MessagesListModel newMessagesListModel(IRepositoryManager repositoryManager) {
    return new MessagesListModel(repositoryManager);
  }
}
