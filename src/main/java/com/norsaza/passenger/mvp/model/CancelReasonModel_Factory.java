/*
 * Produces CancelReasonModel for Dagger: the repository manager goes into the constructor, then
 * Gson and Application are written to the fields through CancelReasonModel_MembersInjector. get
 * delegates to provideInstance, create stores the providers, and newCancelReasonModel constructs
 * without field injection.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelReasonModel_Factory implements Factory<CancelReasonModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CancelReasonModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Builds a new model and reads every provider again on each call.
   */
  @Override
  public CancelReasonModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static CancelReasonModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The fields are injected only after the constructor finishes, so the constructor must not
    // depend on them.
    CancelReasonModel instance = new CancelReasonModel(repositoryManagerProvider.get());
    CancelReasonModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CancelReasonModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CancelReasonModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CancelReasonModel_Factory(
        repositoryManagerProvider,
        mGsonProvider,
        mApplicationProvider);
  }

  /**
   * Returns a model whose mGson and mApplication are still null.
   */
  public static CancelReasonModel newCancelReasonModel(IRepositoryManager repositoryManager) {
    return new CancelReasonModel(repositoryManager);
  }
}
