/*
 * Builds a CouponListPresenter for Dagger. Each get hands every Provider to provideInstance, which
 * constructs the presenter with the model and view, then sets its six remaining fields through
 * CouponListPresenter_MembersInjector. create wraps eight providers in a factory, and
 * newCouponListPresenter builds a presenter from constructor arguments only, leaving field
 * injection to the caller. Nothing is cached here, so each get yields a new presenter and calls
 * every provider once.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.mvp.contract.CouponListContract;
import com.norsaza.passenger.mvp.model.entity.Coupon;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CouponListPresenter_Factory implements Factory<CouponListPresenter> {
  /**
   * Providers are held rather than values, so each dependency is resolved anew on every get.
   */
  private final Provider<CouponListContract.Model> modelProvider;

  private final Provider<CouponListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<List<Coupon>> mCouponsProvider;

  private final Provider<RecyclerView.Adapter> mAdapterProvider;

  public CouponListPresenter_Factory(Provider<CouponListContract.Model> modelProvider,
      Provider<CouponListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider, Provider<List<Coupon>> mCouponsProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mCouponsProvider = mCouponsProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public CouponListPresenter get() {
    // Delegates to the static provideInstance, so this factory and any caller holding the
    // providers directly build the presenter the same way.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider, mCouponsProvider, mAdapterProvider);
  }

  public static CouponListPresenter provideInstance(
      Provider<CouponListContract.Model> modelProvider,
      Provider<CouponListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider, Provider<List<Coupon>> mCouponsProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    // The constructor arguments come first, and the injected fields stay null until the calls
    // below run, so the constructor must not use them. The six injections then run in a fixed
    // order: error handler, application, image loader, app manager, coupons, adapter.
    CouponListPresenter instance = new CouponListPresenter(modelProvider.get(), rootViewProvider.get());
    CouponListPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    CouponListPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    CouponListPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    CouponListPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    CouponListPresenter_MembersInjector.injectMCoupons(instance, mCouponsProvider.get());
    CouponListPresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  public static CouponListPresenter_Factory create(
      Provider<CouponListContract.Model> modelProvider,
      Provider<CouponListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider, Provider<List<Coupon>> mCouponsProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    // Only stores the providers; nothing is resolved until get is called.
    return new CouponListPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider, mCouponsProvider, mAdapterProvider);
  }

  public static CouponListPresenter newCouponListPresenter(CouponListContract.Model model,
      CouponListContract.View rootView) {
    // Skips member injection, so the returned presenter has a null error handler, application,
    // image loader, app manager, coupon list and adapter until they are set.
    return new CouponListPresenter(model, rootView);
  }
}
