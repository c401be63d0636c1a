/*
 * Builds WalletPresenter objects for Dagger. get() resolves the model and view for the
 * constructor, then passes the error handler, application, image loader and app manager to
 * WalletPresenter_MembersInjector's setters in that order. create() wraps the six providers.
 * newWalletPresenter() returns a presenter whose injected fields are still unset.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.norsaza.passenger.mvp.contract.WalletContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WalletPresenter_Factory implements Factory<WalletPresenter> {
  // Each get() asks all six providers once, so sharing between presenters is decided by the
  // providers, not by this factory.
  private final Provider<WalletContract.Model> modelProvider;

  private final Provider<WalletContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public WalletPresenter_Factory(Provider<WalletContract.Model> modelProvider,
      Provider<WalletContract.View> rootViewProvider,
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
  public WalletPresenter get() {
    // Shares the static path with callers that build presenters directly from providers.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static WalletPresenter provideInstance(Provider<WalletContract.Model> modelProvider,
      Provider<WalletContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // The fields can only be written once the object exists, so the constructor must not rely on
    // mErrorHandler; WalletPresenter first reads it in getSaving().
    WalletPresenter instance = new WalletPresenter(modelProvider.get(), rootViewProvider.get());
    WalletPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    WalletPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    WalletPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    WalletPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static WalletPresenter_Factory create(Provider<WalletContract.Model> modelProvider,
      Provider<WalletContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new WalletPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static WalletPresenter newWalletPresenter(WalletContract.Model model,
      WalletContract.View rootView) {
    return new WalletPresenter(model, rootView);
  }
}
