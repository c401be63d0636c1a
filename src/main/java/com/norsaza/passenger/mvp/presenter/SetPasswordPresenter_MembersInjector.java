/*
 * Sets the four field-injected dependencies of SetPasswordPresenter: the error handler,
 * application, image loader and app manager. injectMembers reads one value from each provider and
 * hands it to a static inject method. The factory calls the same static methods directly after it
 * constructs the presenter. These methods write the presenter's package-private fields, which
 * works only because this class shares the presenter's package.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SetPasswordPresenter_MembersInjector implements MembersInjector<SetPasswordPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public SetPasswordPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<SetPasswordPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new SetPasswordPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(SetPasswordPresenter instance) {
    // Each call fetches a value from every provider, in the same order the factory uses.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectMErrorHandler(SetPasswordPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Plain field write with no check; a null argument leaves the field null.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(SetPasswordPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(SetPasswordPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(SetPasswordPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
