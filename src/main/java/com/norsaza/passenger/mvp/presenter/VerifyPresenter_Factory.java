/*
 * Builds VerifyPresenter objects for Dagger. get() resolves the model and view providers for the
 * constructor, then resolves the error handler, application, image loader and app manager. It sets
 * those four through VerifyPresenter_MembersInjector's static setters. create() stores the six
 * providers in a factory. newVerifyPresenter() runs only the constructor and leaves the injected
 * fields empty.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.norsaza.passenger.mvp.contract.VerifyContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VerifyPresenter_Factory implements Factory<VerifyPresenter> {
  // Each of the six providers is asked once per get(). Two presenters therefore share a dependency
  // only if that provider hands back the same object.
  private final Provider<VerifyContract.Model> modelProvider;

  private final Provider<VerifyContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public VerifyPresenter_Factory(Provider<VerifyContract.Model> modelProvider,
      Provider<VerifyContract.View> rootViewProvider,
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
  public VerifyPresenter get() {
    // Uses the same static path as callers that have the providers but no factory, so both routes
    // build identical presenters.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static VerifyPresenter provideInstance(Provider<VerifyContract.Model> modelProvider,
      Provider<VerifyContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // The fields must be set after construction. The constructor cannot see them, which is why
    // VerifyPresenter reads them only in init(), login() and onDestroy().
    VerifyPresenter instance = new VerifyPresenter(modelProvider.get(), rootViewProvider.get());
    VerifyPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    VerifyPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    VerifyPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    VerifyPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static VerifyPresenter_Factory create(Provider<VerifyContract.Model> modelProvider,
      Provider<VerifyContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new VerifyPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // No fields are injected here, so calling init() on the result would fail on the null
  // mAppManager.
  public static VerifyPresenter newVerifyPresenter(VerifyContract.Model model,
      VerifyContract.View rootView) {
    return new VerifyPresenter(model, rootView);
  }
}
