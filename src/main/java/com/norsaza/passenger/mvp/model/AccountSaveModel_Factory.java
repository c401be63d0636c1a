/*
 * Builds AccountSaveModel instances for Dagger. The repository manager is passed to the
 * constructor, and Gson and Application are then written to the fields through the members
 * injector. get delegates to the static provideInstance, create wraps the three providers in a
 * factory, and newAccountSaveModel constructs a model without any field injection.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountSaveModel_Factory implements Factory<AccountSaveModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AccountSaveModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Every call reads all three providers and constructs a new model, because this factory keeps no
   * instance of its own.
   */
  @Override
  public AccountSaveModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static AccountSaveModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Field injection runs only after the constructor returns, so the constructor cannot use mGson
    // or mApplication, which are still null while it runs.
    AccountSaveModel instance = new AccountSaveModel(repositoryManagerProvider.get());
    AccountSaveModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    AccountSaveModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AccountSaveModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new AccountSaveModel_Factory(
        repositoryManagerProvider,
        mGsonProvider,
        mApplicationProvider);
  }

  /**
   * mGson and mApplication stay null here, so the caller has to inject them separately if they are
   * needed.
   */
  public static AccountSaveModel newAccountSaveModel(IRepositoryManager repositoryManager) {
    return new AccountSaveModel(repositoryManager);
  }
}
