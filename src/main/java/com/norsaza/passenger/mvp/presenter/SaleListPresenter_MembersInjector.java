/*
 * Fills the six injected fields of a SaleListPresenter from providers captured when the injector
 * is built. injectMembers calls get on each provider once and passes the result to the matching
 * static setter. The order is error handler, application, image loader, app manager, sale items,
 * then adapter. The static setters can also be called on their own to set a single field without
 * any provider.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.mvp.model.entity.SaleItem;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class SaleListPresenter_MembersInjector implements MembersInjector<SaleListPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<List<SaleItem>> mSaleItemsProvider;

  private final Provider<RecyclerView.Adapter> mAdapterProvider;

  /**
   * Only keeps the provider references as given; no provider's get is called here, and none is
   * called until injectMembers runs.
   */
  public SaleListPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<List<SaleItem>> mSaleItemsProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mSaleItemsProvider = mSaleItemsProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  /**
   * Static entry point that returns the injector typed as the MembersInjector interface; it does
   * nothing beyond calling the constructor.
   */
  public static MembersInjector<SaleListPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<List<SaleItem>> mSaleItemsProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    return new SaleListPresenter_MembersInjector(
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider,
        mSaleItemsProvider,
        mAdapterProvider);
  }

  /**
   * Every call asks each provider again, so presenters injected one after another receive whatever
   * each provider returns on that call rather than one stored set of values.
   */
  @Override
  public void injectMembers(SaleListPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMSaleItems(instance, mSaleItemsProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Writes the field directly, so the presenter's fields must stay non-private and in this package
   * for these setters to compile.
   */
  public static void injectMErrorHandler(SaleListPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(SaleListPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(SaleListPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(SaleListPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  /**
   * The presenter's field is set to the very list passed in, so the presenter and any other holder
   * of that list see the same contents.
   */
  public static void injectMSaleItems(SaleListPresenter instance, List<SaleItem> mSaleItems) {
    instance.mSaleItems = mSaleItems;
  }

  public static void injectMAdapter(SaleListPresenter instance, RecyclerView.Adapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
