/*
 * Creates StartModel objects for dependency injection. get() reads the repository manager, Gson
 * and Application providers and builds the model through its constructor. It then writes the two
 * fields via StartModel_MembersInjector. Every get() returns a new instance.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartModel_Factory implements Factory<StartModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public StartModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public StartModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static StartModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Field injection has to follow construction, so the model's constructor cannot rely on mGson
    // or mApplication.
    StartModel instance = new StartModel(repositoryManagerProvider.get());
    StartModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    StartModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Static creator taking the same three providers as the constructor; no provider is read until
   * get() runs.
   */
  public static StartModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new StartModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection, leaving both fields null until they are injected separately.
   */
  public static StartModel newStartModel(IRepositoryManager repositoryManager) {
    return new StartModel(repositoryManager);
  }
}
