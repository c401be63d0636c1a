/*
 * Creates H5SaleModel objects by constructing each one from the repository manager provider and
 * then writing Gson and Application into its fields through H5SaleModel_MembersInjector. The
 * factory stores providers and calls them inside provideInstance, so every get produces a distinct
 * model with newly requested dependencies.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class H5SaleModel_Factory implements Factory<H5SaleModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public H5SaleModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public H5SaleModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static H5SaleModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Constructor injection comes before field injection because the setters work on this
    // instance.
    H5SaleModel instance = new H5SaleModel(repositoryManagerProvider.get());
    H5SaleModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    H5SaleModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * No provider is called here; they are only kept for later get calls.
   */
  public static H5SaleModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new H5SaleModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection, leaving mGson and mApplication null.
   */
  public static H5SaleModel newH5SaleModel(IRepositoryManager repositoryManager) {
    return new H5SaleModel(repositoryManager);
  }
}
