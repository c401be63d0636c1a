/*
 * Fills the injected fields of a RechargeListPresenter that already exists. It asks each of the
 * six stored providers for a value and writes that value straight into the matching field of the
 * presenter. The instance method injectMembers walks all six in a fixed order, while the static
 * inject methods let other code set one field at a time. No constructor runs here, so any
 * presenter passed in must already have been built elsewhere.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.mvp.model.entity.RechargeItem;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RechargeListPresenter_MembersInjector
    implements MembersInjector<RechargeListPresenter> {
  /**
   * Providers are stored, not values, so every injectMembers call asks them afresh; whether that
   * yields a new object or a shared one is up to the provider.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<List<RechargeItem>> mRechargesProvider;

  private final Provider<RecyclerView.Adapter> mAdapterProvider;

  public RechargeListPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<List<RechargeItem>> mRechargesProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mRechargesProvider = mRechargesProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<RechargeListPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<List<RechargeItem>> mRechargesProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    return new RechargeListPresenter_MembersInjector(
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider,
        mRechargesProvider,
        mAdapterProvider);
  }

  /**
   * Calls get() once per provider on each call, in the order error handler, application, image
   * loader, app manager, recharge list, adapter; injecting the same presenter twice replaces all
   * six fields.
   */
  @Override
  public void injectMembers(RechargeListPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMRecharges(instance, mRechargesProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMErrorHandler(
      RechargeListPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(
      RechargeListPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(
      RechargeListPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(
      RechargeListPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  /**
   * Assigns the list reference itself, so the presenter and whoever supplied the list hold the
   * same object and see each other's changes.
   */
  public static void injectMRecharges(
      RechargeListPresenter instance, List<RechargeItem> mRecharges) {
    instance.mRecharges = mRecharges;
  }

  public static void injectMAdapter(
      RechargeListPresenter instance, RecyclerView.Adapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
