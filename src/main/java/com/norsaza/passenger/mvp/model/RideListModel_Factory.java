/*
 * Dagger factory for RideListModel. It holds three providers, and on each get it constructs the
 * model with the repository manager, then injects Gson and Application through
 * RideListModel_MembersInjector.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RideListModel_Factory
    implements Factory<RideListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public RideListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public RideListModel get() {
    // A new RideListModel is built on every call, with all providers resolved again. Nothing is
    // cached.
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static RideListModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Construction precedes field injection, so mGson and mApplication are unset while the
    // constructor runs.
    RideListModel instance = new RideListModel(repositoryManagerProvider.get());
    RideListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    RideListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static RideListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new RideListModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Returns a model built from the constructor alone, so its mGson and mApplication are null until
   * injected.
   */
  public static RideListModel newRideListModel(IRepositoryManager repositoryManager) {
    return new RideListModel(repositoryManager);
  }
}
