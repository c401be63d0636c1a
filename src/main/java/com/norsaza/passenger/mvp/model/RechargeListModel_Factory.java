/*
 * Builds RechargeListModel instances for Dagger. get resolves the repository manager provider to
 * construct the model, then resolves the Gson and Application providers and writes those fields
 * through RechargeListModel_MembersInjector.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RechargeListModel_Factory
    implements Factory<RechargeListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public RechargeListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public RechargeListModel get() {
    // No instance is cached here, so every get call yields a new RechargeListModel with freshly
    // resolved dependencies.
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static RechargeListModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Construction comes before field injection, so the fields set on the next two lines are still
    // null while the constructor runs.
    RechargeListModel instance = new RechargeListModel(repositoryManagerProvider.get());
    RechargeListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    RechargeListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static RechargeListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new RechargeListModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * This uses only the constructor argument, so mGson and mApplication stay null unless they are
   * injected separately.
   */
  public static RechargeListModel newRechargeListModel(IRepositoryManager repositoryManager) {
    return new RechargeListModel(repositoryManager);
  }
}
