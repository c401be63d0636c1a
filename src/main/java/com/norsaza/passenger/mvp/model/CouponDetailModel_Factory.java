/*
 * Creates CouponDetailModel objects on demand: get passes the stored providers to provideInstance,
 * which builds the model from the repository manager and then sets its Gson and Application fields
 * through CouponDetailModel_MembersInjector. Only providers are kept, so every get call yields a
 * separate model with freshly requested dependencies.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponDetailModel_Factory implements Factory<CouponDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CouponDetailModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CouponDetailModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static CouponDetailModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The repository manager is requested before Gson and Application, and the field helpers need
    // this instance to exist.
    CouponDetailModel instance = new CouponDetailModel(repositoryManagerProvider.get());
    CouponDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CouponDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Stores the three providers without invoking any of them.
   */
  public static CouponDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CouponDetailModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Returns a model with only the repository manager set; both injected fields remain null.
   */
  public static CouponDetailModel newCouponDetailModel(IRepositoryManager repositoryManager) {
    return new CouponDetailModel(repositoryManager);
  }
}
