/*
 * Builds ProfileModel objects for Dagger from three stored providers. Each get call constructs the
 * model with the repository manager, then sets its mGson and mApplication fields through
 * ProfileModel_MembersInjector before returning it.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileModel_Factory
    implements Factory<ProfileModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ProfileModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ProfileModel get() {
    // Each call resolves every provider again and returns a fresh instance. This class keeps no
    // reference to what it built.
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static ProfileModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The constructor runs first, so mGson and mApplication are still null inside the ProfileModel
    // constructor. The two setters below fill them in afterwards.
    ProfileModel instance = new ProfileModel(repositoryManagerProvider.get());
    ProfileModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ProfileModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ProfileModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ProfileModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * This skips the providers and field injection, so the returned model keeps null mGson and
   * mApplication unless something sets them later.
   */
  public static ProfileModel newProfileModel(IRepositoryManager repositoryManager) {
    return new ProfileModel(repositoryManager);
  }
}
