/*
 * Sets the six injectable fields of an already constructed CouponListPresenter. injectMembers
 * resolves one value from each stored Provider and passes it to the matching static inject method,
 * which assigns the field directly. CouponListPresenter_Factory calls the same static methods, so
 * both paths set the fields the same way.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.mvp.model.entity.Coupon;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CouponListPresenter_MembersInjector implements MembersInjector<CouponListPresenter> {
  /**
   * Providers are kept instead of values, so each injectMembers call resolves the values afresh.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<List<Coupon>> mCouponsProvider;

  private final Provider<RecyclerView.Adapter> mAdapterProvider;

  public CouponListPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider, Provider<List<Coupon>> mCouponsProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mCouponsProvider = mCouponsProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<CouponListPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider, Provider<List<Coupon>> mCouponsProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    // Returns the injector as the MembersInjector interface; nothing is resolved until
    // injectMembers runs.
    return new CouponListPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider, mCouponsProvider, mAdapterProvider);
  }

  /**
   * Running this again on the same presenter overwrites every field with newly resolved values,
   * including the coupon list and adapter references.
   */
  @Override
  public void injectMembers(CouponListPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMCoupons(instance, mCouponsProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMErrorHandler(CouponListPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Direct field assignment needs each target field to be visible from this class, so none of
    // them can be private in CouponListPresenter.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(CouponListPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(CouponListPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(CouponListPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMCoupons(CouponListPresenter instance, List<Coupon> mCoupons) {
    // The list reference is stored as given, not copied, so changes made through the presenter are
    // seen by any other holder of that same list.
    instance.mCoupons = mCoupons;
  }

  public static void injectMAdapter(CouponListPresenter instance, RecyclerView.Adapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
