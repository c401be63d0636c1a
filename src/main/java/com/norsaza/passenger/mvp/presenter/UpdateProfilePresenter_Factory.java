/*
 * Produces UpdateProfilePresenter instances wired from six providers kept in final fields. get()
 * forwards to the static provideInstance, which calls the constructor with the model and view. It
 * then sets the error handler, application, image loader and app manager through
 * UpdateProfilePresenter_MembersInjector's static setters before returning. Unlike
 * StartPresenter_Factory there is no Gson provider, matching the four injected fields of
 * UpdateProfilePresenter.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.norsaza.passenger.mvp.contract.UpdateProfileContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Implements Dagger's Factory, so its holder calls get() each time it needs a presenter.
 */
public final class UpdateProfilePresenter_Factory implements Factory<UpdateProfilePresenter> {
  private final Provider<UpdateProfileContract.Model> modelProvider;

  private final Provider<UpdateProfileContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public UpdateProfilePresenter_Factory(
      Provider<UpdateProfileContract.Model> modelProvider,
      Provider<UpdateProfileContract.View> rootViewProvider,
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

  /**
   * Reads the providers on every call; nothing is cached in this factory.
   */
  @Override
  public UpdateProfilePresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  public static UpdateProfilePresenter provideInstance(
      Provider<UpdateProfileContract.Model> modelProvider,
      Provider<UpdateProfileContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // The constructor must run first because the setters need an instance. The four setters below
    // only assign fields, so their relative order does not matter.
    UpdateProfilePresenter instance =
        new UpdateProfilePresenter(modelProvider.get(), rootViewProvider.get());
    UpdateProfilePresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    UpdateProfilePresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    UpdateProfilePresenter_MembersInjector.injectMImageLoader(
        instance, mImageLoaderProvider.get());
    UpdateProfilePresenter_MembersInjector.injectMAppManager(
        instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Stores the providers without calling any of them.
   */
  public static UpdateProfilePresenter_Factory create(
      Provider<UpdateProfileContract.Model> modelProvider,
      Provider<UpdateProfileContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new UpdateProfilePresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Runs the constructor only. The four injected fields keep their default null until
   * UpdateProfilePresenter_MembersInjector fills them, so the request methods would pass a null
   * error handler to their subscribers.
   */
  public static UpdateProfilePresenter newUpdateProfilePresenter(UpdateProfileContract.Model model, UpdateProfileContract.View rootView) {
    return new UpdateProfilePresenter(model, rootView);
  }
}
