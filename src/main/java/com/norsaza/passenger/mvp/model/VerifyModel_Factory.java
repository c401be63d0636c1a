/*
 * Builds VerifyModel objects for dependency injection. get() passes its three providers to
 * provideInstance, which constructs the model with the repository manager. It then fills mGson and
 * mApplication through VerifyModel_MembersInjector. Each call returns a new instance and reads
 * every provider once.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyModel_Factory implements Factory<VerifyModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public VerifyModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public VerifyModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static VerifyModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Order matters: the constructor runs before field injection, so the fields are still null
    // while it executes.
    VerifyModel instance = new VerifyModel(repositoryManagerProvider.get());
    VerifyModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    VerifyModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is read from them before get() is called.
   */
  public static VerifyModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new VerifyModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Leaves both fields null, since no field injection happens here.
   */
  public static VerifyModel newVerifyModel(IRepositoryManager repositoryManager) {
    return new VerifyModel(repositoryManager);
  }
}
