/*
 * Produces ShowAdModel instances for Dagger by constructing with the repository manager and then
 * assigning mGson and mApplication via ShowAdModel_MembersInjector. Every get() fetches from all
 * three providers, so each call yields a separate model.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowAdModel_Factory implements Factory<ShowAdModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> mGsonProvider;
  private final Provider<Application> mApplicationProvider;

  public ShowAdModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ShowAdModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static ShowAdModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Constructing first is required: the two setters that follow write into this object, and the
    // constructor takes only the repository manager.
    ShowAdModel instance = new ShowAdModel(repositoryManagerProvider.get());
    ShowAdModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ShowAdModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Just wraps the providers; none is called until get().
   */
  public static ShowAdModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ShowAdModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection, so mGson and mApplication are not assigned by this method.
   */
  public static ShowAdModel newShowAdModel(IRepositoryManager repositoryManager) {
    return new ShowAdModel(repositoryManager);
  }
}
