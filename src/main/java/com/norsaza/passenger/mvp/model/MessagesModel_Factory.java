/*
 * Builds MessagesModel for dependency injection from three providers. Each request constructs a
 * fresh model with the repository manager and then assigns Gson and Application through
 * MessagesModel_MembersInjector. No instance is cached here.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesModel_Factory implements Factory<MessagesModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MessagesModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MessagesModel get() {
    // Routes through the static builder, so this factory and provider-only callers construct
    // models identically.
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static MessagesModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The constructor runs before field assignment, so the constructor body sees both fields as
    // null.
    MessagesModel instance = new MessagesModel(repositoryManagerProvider.get());
    MessagesModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MessagesModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MessagesModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Only stores the providers; building happens later, in get().
    return new MessagesModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection, leaving mGson and mApplication null unless a members injector runs
   * afterwards.
   */
  public static MessagesModel newMessagesModel(IRepositoryManager repositoryManager) {
    return new MessagesModel(repositoryManager);
  }
}
