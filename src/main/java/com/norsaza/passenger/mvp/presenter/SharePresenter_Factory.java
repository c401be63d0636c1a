/*
 * Builds SharePresenter instances for Dagger from six providers: the model and view go to the
 * constructor, and the other four fill injected fields. get delegates to provideInstance, which
 * constructs first and then sets the fields through SharePresenter_MembersInjector. create wraps
 * the constructor, and newSharePresenter returns an instance whose injected fields are still
 * unset.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.norsaza.passenger.mvp.contract.ShareContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SharePresenter_Factory implements Factory<SharePresenter> {
  // Each provider is queried again on every get call; no value is stored here.
  private final Provider<ShareContract.Model> modelProvider;

  private final Provider<ShareContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public SharePresenter_Factory(Provider<ShareContract.Model> modelProvider,
      Provider<ShareContract.View> rootViewProvider,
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
  public SharePresenter get() {
    // Yields a new presenter on every call; this class caches no instance.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static SharePresenter provideInstance(Provider<ShareContract.Model> modelProvider,
      Provider<ShareContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // Construction comes first because the inject calls need an existing instance; the fields are
    // then set as error handler, application, image loader, app manager.
    SharePresenter instance = new SharePresenter(modelProvider.get(), rootViewProvider.get());
    SharePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    SharePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    SharePresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    SharePresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static SharePresenter_Factory create(Provider<ShareContract.Model> modelProvider,
      Provider<ShareContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new SharePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // Runs only the constructor, so mErrorHandler, mApplication, mImageLoader and mAppManager stay
  // null until they are injected.
  public static SharePresenter newSharePresenter(ShareContract.Model model,
      ShareContract.View rootView) {
    return new SharePresenter(model, rootView);
  }
}
