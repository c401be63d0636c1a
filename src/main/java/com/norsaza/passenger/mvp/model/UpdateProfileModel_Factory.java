/*
 * Produces UpdateProfileModel objects for dependency injection. get() calls provideInstance, which
 * reads each of the three providers once and constructs the model with the repository manager. It
 * then sets mGson and mApplication through UpdateProfileModel_MembersInjector. Every get() builds
 * a fresh model.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateProfileModel_Factory implements Factory<UpdateProfileModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public UpdateProfileModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public UpdateProfileModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static UpdateProfileModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The repository manager goes to the constructor because the super call needs it there; the
    // other two values can only be set once the object exists.
    UpdateProfileModel instance = new UpdateProfileModel(repositoryManagerProvider.get());
    UpdateProfileModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    UpdateProfileModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static UpdateProfileModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new UpdateProfileModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Plain construction without field injection, so mGson and mApplication start out null.
   */
  public static UpdateProfileModel newUpdateProfileModel(IRepositoryManager repositoryManager) {
    return new UpdateProfileModel(repositoryManager);
  }
}
