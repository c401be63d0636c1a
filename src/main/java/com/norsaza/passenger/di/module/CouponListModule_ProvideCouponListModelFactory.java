/*
 * Supplies a CouponListContract.Model by taking a CouponListModel from modelProvider and handing
 * it to the module's provideCouponListModel. get() and the static provideInstance follow the same
 * path. proxyProvideCouponListModel is the last step, and it can also be called directly with a
 * model that has already been built.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.CouponListContract;
import com.norsaza.passenger.mvp.model.CouponListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponListModule_ProvideCouponListModelFactory implements Factory<CouponListContract.Model> {
  private final CouponListModule module;

  private final Provider<CouponListModel> modelProvider;

  public CouponListModule_ProvideCouponListModelFactory(CouponListModule module,
      Provider<CouponListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CouponListContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static CouponListContract.Model provideInstance(CouponListModule module,
      Provider<CouponListModel> modelProvider) {
    // The model provider is asked again on every call, so whether a fresh CouponListModel or a
    // shared one arrives depends on how that provider is scoped.
    return proxyProvideCouponListModel(module, modelProvider.get());
  }

  public static CouponListModule_ProvideCouponListModelFactory create(CouponListModule module,
      Provider<CouponListModel> modelProvider) {
    return new CouponListModule_ProvideCouponListModelFactory(module, modelProvider);
  }

  public static CouponListContract.Model proxyProvideCouponListModel(CouponListModule instance,
      CouponListModel model) {
    // A null return from the module becomes a NullPointerException with this message instead of
    // reaching callers.
    return Preconditions.checkNotNull(instance.provideCouponListModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
