/*
 * Builds an H5SalePresenter for Dagger in two stages: the constructor receives the model and view,
 * then H5SalePresenter_MembersInjector sets the error handler, application, image loader and app
 * manager. get runs this through provideInstance on every call, so each call yields a new
 * presenter. create only stores the providers, and newH5SalePresenter constructs without field
 * injection.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.norsaza.passenger.mvp.contract.H5SaleContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class H5SalePresenter_Factory implements Factory<H5SalePresenter> {
  // One provider per dependency, six in all, each asked for a value once per get.
  private final Provider<H5SaleContract.Model> modelProvider;

  private final Provider<H5SaleContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public H5SalePresenter_Factory(Provider<H5SaleContract.Model> modelProvider,
      Provider<H5SaleContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public H5SalePresenter get() {
    // Passes the stored providers through unchanged, so this path and a direct call to
    // provideInstance build the presenter identically.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static H5SalePresenter provideInstance(Provider<H5SaleContract.Model> modelProvider,
      Provider<H5SaleContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // The four injected fields stay null between this constructor call and the injections below,
    // so the constructor cannot rely on them.
    H5SalePresenter instance = new H5SalePresenter(modelProvider.get(), rootViewProvider.get());
    H5SalePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    H5SalePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    H5SalePresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    H5SalePresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static H5SalePresenter_Factory create(Provider<H5SaleContract.Model> modelProvider,
      Provider<H5SaleContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // No provider is called here; resolution waits until get.
    return new H5SalePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static H5SalePresenter newH5SalePresenter(H5SaleContract.Model model,
      H5SaleContract.View rootView) {
    // None of the four injected fields is set on the result, so a caller using this must inject
    // them before relying on them.
    return new H5SalePresenter(model, rootView);
  }
}
