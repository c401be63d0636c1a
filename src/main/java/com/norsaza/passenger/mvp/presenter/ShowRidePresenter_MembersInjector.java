/*
 * Fills the five injectable fields of an existing ShowRidePresenter. injectMembers() fetches one
 * value from each provider and passes it to a static setter that writes the presenter's field
 * directly. The factory calls the same setters after running the constructor, so both routes leave
 * the fields in the same state.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShowRidePresenter_MembersInjector implements MembersInjector<ShowRidePresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  // Source of the Gson written into the presenter's mGson field.
  private final Provider<Gson> mGsonProvider;

  public ShowRidePresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider, Provider<Gson> mGsonProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<ShowRidePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider,
      Provider<Gson> mGsonProvider) {
    return new ShowRidePresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider, mGsonProvider);
  }

  // Running it again re-reads every provider and replaces all five fields.
  @Override
  public void injectMembers(ShowRidePresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  // Stores whatever the provider returned, null included; writing the field directly needs it to
  // be reachable from this package.
  public static void injectMErrorHandler(ShowRidePresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(ShowRidePresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(ShowRidePresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(ShowRidePresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  // Shares the pattern of the other setters: a plain assignment with no checks.
  public static void injectMGson(ShowRidePresenter instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
