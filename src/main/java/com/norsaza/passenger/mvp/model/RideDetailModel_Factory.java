/*
 * Creates RideDetailModel instances for Dagger. Each get constructs the model with the resolved
 * repository manager, then writes the resolved Gson and Application into its fields through
 * RideDetailModel_MembersInjector.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RideDetailModel_Factory implements Factory<RideDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public RideDetailModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public RideDetailModel get() {
    // Each call resolves all three providers and builds a new model. This factory holds no built
    // instance.
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static RideDetailModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The constructor finishes before field injection, so mGson and mApplication are null during
    // construction.
    RideDetailModel instance = new RideDetailModel(repositoryManagerProvider.get());
    RideDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    RideDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static RideDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new RideDetailModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only the repository manager is supplied, so the two injected fields remain null unless they
   * are set afterwards.
   */
  public static RideDetailModel newRideDetailModel(IRepositoryManager repositoryManager) {
    return new RideDetailModel(repositoryManager);
  }
}
