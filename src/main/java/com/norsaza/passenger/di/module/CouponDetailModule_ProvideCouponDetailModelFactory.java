/*
 * Produces CouponDetailContract.Model for Dagger: it pulls a CouponDetailModel from modelProvider
 * and passes it through CouponDetailModule.provideCouponDetailModel. get goes through
 * provideInstance to the proxy method, so each route hits the same null check.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.CouponDetailContract;
import com.norsaza.passenger.mvp.model.CouponDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponDetailModule_ProvideCouponDetailModelFactory implements Factory<CouponDetailContract.Model> {
  private final CouponDetailModule module;

  private final Provider<CouponDetailModel> modelProvider;

  public CouponDetailModule_ProvideCouponDetailModelFactory(
      CouponDetailModule module, Provider<CouponDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CouponDetailContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static CouponDetailContract.Model provideInstance(
      CouponDetailModule module, Provider<CouponDetailModel> modelProvider) {
    // The provider is queried on every call; this factory holds no model of its own between calls.
    return proxyProvideCouponDetailModel(module, modelProvider.get());
  }

  public static CouponDetailModule_ProvideCouponDetailModelFactory create(
      CouponDetailModule module, Provider<CouponDetailModel> modelProvider) {
    return new CouponDetailModule_ProvideCouponDetailModelFactory(module, modelProvider);
  }

  public static CouponDetailContract.Model proxyProvideCouponDetailModel(
      CouponDetailModule instance, CouponDetailModel model) {
    // Throws NullPointerException with this message if the module method returns null, since the
    // binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        instance.provideCouponDetailModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
