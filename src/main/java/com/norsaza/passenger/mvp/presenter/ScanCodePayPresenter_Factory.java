/*
 * Creates ScanCodePayPresenter instances for Dagger. The model and view go to the constructor,
 * then the error handler, application, image loader and app manager are set through
 * ScanCodePayPresenter_MembersInjector's static setters. get delegates to provideInstance, which
 * calls new every time, so each call yields a fresh presenter built from a fresh round of provider
 * calls. newScanCodePayPresenter builds a presenter with no field injection at all.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.norsaza.passenger.mvp.contract.ScanCodePayContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ScanCodePayPresenter_Factory implements Factory<ScanCodePayPresenter> {
  private final Provider<ScanCodePayContract.Model> modelProvider;

  private final Provider<ScanCodePayContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Stores the six providers only; none of them is called until get.
   */
  public ScanCodePayPresenter_Factory(
      Provider<ScanCodePayContract.Model> modelProvider,
      Provider<ScanCodePayContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public ScanCodePayPresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  public static ScanCodePayPresenter provideInstance(
      Provider<ScanCodePayContract.Model> modelProvider,
      Provider<ScanCodePayContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    ScanCodePayPresenter instance =
        new ScanCodePayPresenter(modelProvider.get(), rootViewProvider.get());
    // Fields are set in the same order that the injector's injectMembers uses: error handler,
    // application, image loader, then app manager.
    ScanCodePayPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    ScanCodePayPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ScanCodePayPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    ScanCodePayPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor that returns the concrete factory type.
   */
  public static ScanCodePayPresenter_Factory create(
      Provider<ScanCodePayContract.Model> modelProvider,
      Provider<ScanCodePayContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new ScanCodePayPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Returns a presenter whose mErrorHandler, mAppManager, mImageLoader and mApplication are still
   * null. They must be set, for example through ScanCodePayPresenter_MembersInjector, before init,
   * initRide or pay is used.
   */
  public static ScanCodePayPresenter newScanCodePayPresenter(
      ScanCodePayContract.Model model, ScanCodePayContract.View rootView) {
    return new ScanCodePayPresenter(model, rootView);
  }
}
