/*
 * Fills the four injected helper fields of an existing AccountSavePresenter. injectMembers pulls
 * one value from each provider and hands it to a static setter. AccountSavePresenter_Factory
 * reuses the same setters after it constructs a presenter. Each setter writes the presenter's
 * package-private field directly, which is why this class must stay in the presenter's package.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AccountSavePresenter_MembersInjector
    implements MembersInjector<AccountSavePresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public AccountSavePresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  /**
   * Static entry point that wraps the providers; it gives the same result as calling the
   * constructor.
   */
  public static MembersInjector<AccountSavePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new AccountSavePresenter_MembersInjector(
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Calls get on every provider each time, so injecting twice can assign different instances when
   * a provider yields new objects.
   */
  @Override
  public void injectMembers(AccountSavePresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * Plain assignment with no check: passing null clears the field, just as the presenter's
   * onDestroy does.
   */
  public static void injectMErrorHandler(
      AccountSavePresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(AccountSavePresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(AccountSavePresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(AccountSavePresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
