/*
 * Supplies ChoosePaywayModel objects to the dependency graph: provideInstance takes the repository
 * manager from its provider for the constructor, then has ChoosePaywayModel_MembersInjector write
 * the Gson and Application values into the new model. The factory stores the providers, not their
 * values, so each get call builds a new model and asks every provider again.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChoosePaywayModel_Factory implements Factory<ChoosePaywayModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChoosePaywayModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ChoosePaywayModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static ChoosePaywayModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Construction must come first because the field setters need an instance to write into.
    ChoosePaywayModel instance = new ChoosePaywayModel(repositoryManagerProvider.get());
    ChoosePaywayModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ChoosePaywayModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is called until get runs.
   */
  public static ChoosePaywayModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ChoosePaywayModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * No field injection happens here, so mGson and mApplication stay null unless set afterwards.
   */
  public static ChoosePaywayModel newChoosePaywayModel(IRepositoryManager repositoryManager) {
    return new ChoosePaywayModel(repositoryManager);
  }
}
