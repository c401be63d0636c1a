/*
 * Builds a CancelReasonPresenter for Dagger. get() passes the six stored providers to
 * provideInstance. provideInstance runs the constructor with the model and view, then sets the
 * error handler, application, image loader and app manager through the static setters of
 * CancelReasonPresenter_MembersInjector. Every get() pulls from every provider again.
 * newCancelReasonPresenter skips field injection entirely and returns a presenter whose four
 * injected fields are still null.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.norsaza.passenger.mvp.contract.CancelReasonContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CancelReasonPresenter_Factory implements Factory<CancelReasonPresenter> {
  private final Provider<CancelReasonContract.Model> modelProvider;

  private final Provider<CancelReasonContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Only stores the providers; no provider is called until get() runs.
   */
  public CancelReasonPresenter_Factory(
      Provider<CancelReasonContract.Model> modelProvider,
      Provider<CancelReasonContract.View> rootViewProvider,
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
  public CancelReasonPresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  public static CancelReasonPresenter provideInstance(
      Provider<CancelReasonContract.Model> modelProvider,
      Provider<CancelReasonContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // The constructor runs first, so the four injected fields are still null while
    // CancelReasonPresenter and BasePresenter construct.
    CancelReasonPresenter instance =
        new CancelReasonPresenter(modelProvider.get(), rootViewProvider.get());
    // The setter order matches injectMembers in CancelReasonPresenter_MembersInjector: error
    // handler, application, image loader, app manager.
    CancelReasonPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    CancelReasonPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    CancelReasonPresenter_MembersInjector.injectMImageLoader(
        instance, mImageLoaderProvider.get());
    CancelReasonPresenter_MembersInjector.injectMAppManager(
        instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers, the same as the constructor.
   */
  public static CancelReasonPresenter_Factory create(
      Provider<CancelReasonContract.Model> modelProvider,
      Provider<CancelReasonContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CancelReasonPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * The caller must set the four fields before calling getCancelReason or putCancelReason, because
   * both pass mErrorHandler to their subscriber.
   */
  public static CancelReasonPresenter newCancelReasonPresenter(CancelReasonContract.Model model,
      CancelReasonContract.View rootView) {
    return new CancelReasonPresenter(model, rootView);
  }
}
