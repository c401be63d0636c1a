/*
 * Makes LocalLifeModel objects for the dependency graph. provideInstance takes the repository
 * manager for the constructor, then the Gson and Application values, which
 * LocalLifeModel_MembersInjector assigns to the model's fields. Only providers are kept, so each
 * get call constructs another model and requests each dependency anew.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalLifeModel_Factory implements Factory<LocalLifeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public LocalLifeModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public LocalLifeModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static LocalLifeModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Field injection can only follow construction, since the setters need this object.
    LocalLifeModel instance = new LocalLifeModel(repositoryManagerProvider.get());
    LocalLifeModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    LocalLifeModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Wraps the providers without resolving any of them.
   */
  public static LocalLifeModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new LocalLifeModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Returns a model built from the given repository manager alone; its injected fields stay null.
   */
  public static LocalLifeModel newLocalLifeModel(IRepositoryManager repositoryManager) {
    return new LocalLifeModel(repositoryManager);
  }
}
