/*
 * Builds fully wired StartPresenter objects from seven providers kept in final fields. get() hands
 * off to the static provideInstance, which runs the constructor with the model and view. It then
 * sets the five remaining fields through StartPresenter_MembersInjector's static setters, so the
 * object is complete before it is returned. create() builds the factory itself, and
 * newStartPresenter offers construction without setting those fields.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.StartContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds providers rather than values, so every get() asks them again; whether that yields new
 * objects depends on how each provider is bound.
 */
public final class StartPresenter_Factory implements Factory<StartPresenter> {
  private final Provider<StartContract.Model> modelProvider;

  private final Provider<StartContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Gson> mGsonProvider;

  public StartPresenter_Factory(
      Provider<StartContract.Model> modelProvider,
      Provider<StartContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Gson> mGsonProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mGsonProvider = mGsonProvider;
  }

  /**
   * Adds no logic of its own; all the work is in the static provideInstance, so both paths build
   * the presenter the same way.
   */
  @Override
  public StartPresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider,
        mGsonProvider);
  }

  /**
   * Calls each provider once per call. The model and view come first for the constructor, then the
   * field values in this order: error handler, application, image loader, app manager, Gson.
   */
  public static StartPresenter provideInstance(
      Provider<StartContract.Model> modelProvider,
      Provider<StartContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Gson> mGsonProvider) {
    // The constructor runs first because the field setters below need an existing instance to
    // write into.
    StartPresenter instance =
        new StartPresenter(modelProvider.get(), rootViewProvider.get());
    StartPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    StartPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    StartPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    StartPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    StartPresenter_MembersInjector.injectMGson(instance, mGsonProvider.get());
    return instance;
  }

  /**
   * Passes the providers through unchanged; none of them is invoked until get() runs.
   */
  public static StartPresenter_Factory create(
      Provider<StartContract.Model> modelProvider,
      Provider<StartContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Gson> mGsonProvider) {
    return new StartPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider,
        mGsonProvider);
  }

  /**
   * Only runs the constructor and does not set the error handler, application, image loader, app
   * manager or Gson fields. A caller has to fill them through StartPresenter_MembersInjector.
   */
  public static StartPresenter newStartPresenter(StartContract.Model model, StartContract.View rootView) {
    return new StartPresenter(model, rootView);
  }
}
