/*
 * Produces CouponListModel objects: provideInstance builds the model from the repository manager,
 * then uses CouponListModel_MembersInjector to set its Gson and Application fields. The factory
 * keeps providers rather than values, so each get call returns a new model built from fresh
 * provider results.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponListModel_Factory implements Factory<CouponListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CouponListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CouponListModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static CouponListModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The instance must exist before the two field setters below can write into it.
    CouponListModel instance = new CouponListModel(repositoryManagerProvider.get());
    CouponListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CouponListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Stores the providers only; nothing is requested yet.
   */
  public static CouponListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CouponListModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * The model's coupon requests still work because they use only the repository manager, but its
   * mGson and mApplication are null.
   */
  public static CouponListModel newCouponListModel(IRepositoryManager repositoryManager) {
    return new CouponListModel(repositoryManager);
  }
}
