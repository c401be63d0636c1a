/*
 * Supplies BenefitListModel to Dagger by constructing it with the repository manager and then
 * setting Gson and Application on its fields through BenefitListModel_MembersInjector. create
 * wraps the providers, get delegates to provideInstance, and newBenefitListModel constructs
 * without field injection.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BenefitListModel_Factory implements Factory<BenefitListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BenefitListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Each call yields a new model with fresh provider values, because the factory holds no
   * instance.
   */
  @Override
  public BenefitListModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static BenefitListModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Construction comes before field injection, so mGson and mApplication are null for the whole
    // of the constructor.
    BenefitListModel instance = new BenefitListModel(repositoryManagerProvider.get());
    BenefitListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BenefitListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static BenefitListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new BenefitListModel_Factory(
        repositoryManagerProvider,
        mGsonProvider,
        mApplicationProvider);
  }

  /**
   * The returned model has null mGson and mApplication until something injects them.
   */
  public static BenefitListModel newBenefitListModel(IRepositoryManager repositoryManager) {
    return new BenefitListModel(repositoryManager);
  }
}
