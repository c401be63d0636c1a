/*
 * Creates BenefitDetailModel for Dagger in two steps: it constructs the model with the repository
 * manager, then sets Gson and Application on its fields through
 * BenefitDetailModel_MembersInjector. create stores the providers, get builds through
 * provideInstance, and newBenefitDetailModel offers construction alone.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BenefitDetailModel_Factory implements Factory<BenefitDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BenefitDetailModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Builds a new model on each call, reading every provider again, since no instance is cached
   * here.
   */
  @Override
  public BenefitDetailModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static BenefitDetailModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The order is fixed: the constructor runs first, then Gson and then Application are injected,
    // so nothing in the constructor can see those fields set.
    BenefitDetailModel instance = new BenefitDetailModel(repositoryManagerProvider.get());
    BenefitDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BenefitDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static BenefitDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new BenefitDetailModel_Factory(
        repositoryManagerProvider,
        mGsonProvider,
        mApplicationProvider);
  }

  /**
   * Skips field injection, which leaves mGson and mApplication null on the returned model.
   */
  public static BenefitDetailModel newBenefitDetailModel(IRepositoryManager repositoryManager) {
    return new BenefitDetailModel(repositoryManager);
  }
}
