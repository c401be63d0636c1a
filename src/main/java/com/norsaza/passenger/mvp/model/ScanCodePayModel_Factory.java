/*
 * Creates ScanCodePayModel objects for Dagger in two steps: construct with the repository manager,
 * then fill mGson and mApplication via ScanCodePayModel_MembersInjector. get() delegates to the
 * static provideInstance, which asks each provider for a value on every call and so returns a new
 * model each time.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanCodePayModel_Factory implements Factory<ScanCodePayModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> mGsonProvider;
  private final Provider<Application> mApplicationProvider;

  public ScanCodePayModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ScanCodePayModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static ScanCodePayModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Only the repository manager goes through the constructor; the two field setters must follow
    // it, since they write into the instance it returns.
    ScanCodePayModel instance = new ScanCodePayModel(repositoryManagerProvider.get());
    ScanCodePayModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ScanCodePayModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ScanCodePayModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ScanCodePayModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructor-only path: the result has no Gson or Application assigned until a members injector
   * is applied.
   */
  public static ScanCodePayModel newScanCodePayModel(IRepositoryManager repositoryManager) {
    return new ScanCodePayModel(repositoryManager);
  }
}
