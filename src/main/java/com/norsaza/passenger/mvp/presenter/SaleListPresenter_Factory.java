/*
 * Dagger factory that produces SaleListPresenter instances. The model and view are passed to the
 * constructor, and six further dependencies, including the sale list and its adapter, are written
 * into fields through SaleListPresenter_MembersInjector. get delegates to provideInstance, which
 * calls get on every provider each time, so repeated calls build separate presenters. create
 * bundles the providers into a factory without resolving them, and newSaleListPresenter runs only
 * the constructor.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.mvp.contract.SaleListContract;
import com.norsaza.passenger.mvp.model.entity.SaleItem;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SaleListPresenter_Factory implements Factory<SaleListPresenter> {
  private final Provider<SaleListContract.Model> modelProvider;

  private final Provider<SaleListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<List<SaleItem>> mSaleItemsProvider;

  private final Provider<RecyclerView.Adapter> mAdapterProvider;

  /**
   * Stores the eight providers as given; none of them is called here.
   */
  public SaleListPresenter_Factory(Provider<SaleListContract.Model> modelProvider,
      Provider<SaleListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider, Provider<List<SaleItem>> mSaleItemsProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mSaleItemsProvider = mSaleItemsProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public SaleListPresenter get() {
    // Passes the stored providers on unchanged, so get and the static path build presenters the
    // same way.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider, mSaleItemsProvider, mAdapterProvider);
  }

  public static SaleListPresenter provideInstance(
      Provider<SaleListContract.Model> modelProvider,
      Provider<SaleListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider, Provider<List<SaleItem>> mSaleItemsProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    // The constructor must run before any field setter can receive the instance; the setters then
    // run one per injected field.
    SaleListPresenter instance = new SaleListPresenter(modelProvider.get(), rootViewProvider.get());
    SaleListPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    SaleListPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    SaleListPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    SaleListPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    // The sale list and the adapter come from separate providers, while the presenter notifies
    // this adapter using positions in this list.
    SaleListPresenter_MembersInjector.injectMSaleItems(instance, mSaleItemsProvider.get());
    SaleListPresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  public static SaleListPresenter_Factory create(
      Provider<SaleListContract.Model> modelProvider,
      Provider<SaleListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider, Provider<List<SaleItem>> mSaleItemsProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    // No provider is resolved when the factory is created.
    return new SaleListPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider, mSaleItemsProvider, mAdapterProvider);
  }

  /**
   * Skips field injection, so the error handler, sale list, adapter and the other injected fields
   * stay null until they are set.
   */
  public static SaleListPresenter newSaleListPresenter(SaleListContract.Model model,
      SaleListContract.View rootView) {
    return new SaleListPresenter(model, rootView);
  }
}
