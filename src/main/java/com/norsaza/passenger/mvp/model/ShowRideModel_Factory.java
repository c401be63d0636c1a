/*
 * Builds ShowRideModel objects for dependency injection. get() pulls one value from each of its
 * three providers and constructs the model with the repository manager. It then sets the Gson and
 * Application fields through ShowRideModel_MembersInjector. Each get() call yields a new instance.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowRideModel_Factory implements Factory<ShowRideModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ShowRideModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ShowRideModel get() {
    // Delegates to the static provideInstance so the build steps live in a single place.
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static ShowRideModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Construction comes first and field injection second, because the fields only exist once the
    // object does; they are therefore null while the constructor runs.
    ShowRideModel instance = new ShowRideModel(repositoryManagerProvider.get());
    ShowRideModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ShowRideModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ShowRideModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ShowRideModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Uses the constructor alone, so the Gson and Application fields stay null unless injectMembers
   * or the inject methods are called afterwards.
   */
  public static ShowRideModel newShowRideModel(IRepositoryManager repositoryManager) {
    return new ShowRideModel(repositoryManager);
  }
}
