/*
 * Builds Main2Model for dependency injection from three providers: repository manager, Gson and
 * Application. Each call constructs the model with the repository manager, then assigns the two
 * fields through Main2Model_MembersInjector. This class keeps no instance, so every get() yields a
 * new model.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Main2Model_Factory implements Factory<Main2Model> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public Main2Model_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public Main2Model get() {
    // Delegates to the static builder, so this factory and callers holding only providers share
    // one construction path.
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static Main2Model provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The constructor runs first and field assignment second. Both fields are still null while the
    // constructor body runs, so it must not use them.
    Main2Model instance = new Main2Model(repositoryManagerProvider.get());
    Main2Model_MembersInjector.injectMGson(instance, mGsonProvider.get());
    Main2Model_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static Main2Model_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Static equivalent of the constructor. It only stores the providers; no model is built until
    // get() is called.
    return new Main2Model_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Uses the constructor alone, so mGson and mApplication stay null unless a members injector is
   * applied afterwards.
   */
  public static Main2Model newMain2Model(IRepositoryManager repositoryManager) {
    return new Main2Model(repositoryManager);
  }
}
