/*
 * Builds LocalLifePresenter objects for Dagger. The factory holds one Provider per dependency.
 * Each get() constructs the presenter from the model and view, then sets its four injected fields
 * through LocalLifePresenter_MembersInjector's static setters. The constructor arguments are
 * resolved first, so the fields are only written on a fully constructed object. create() wraps a
 * set of providers in a factory. newLocalLifePresenter() builds a bare presenter with none of the
 * injected fields set.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.norsaza.passenger.mvp.contract.LocalLifeContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalLifePresenter_Factory implements Factory<LocalLifePresenter> {
  // The providers are kept rather than resolved. Each call to get() asks each of them again, so
  // whether two presenters share a dependency depends on how the providers passed to create() were
  // built.
  private final Provider<LocalLifeContract.Model> modelProvider;

  private final Provider<LocalLifeContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public LocalLifePresenter_Factory(Provider<LocalLifeContract.Model> modelProvider,
      Provider<LocalLifeContract.View> rootViewProvider,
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
  public LocalLifePresenter get() {
    // Delegates to the static provideInstance so that code holding only the providers can build a
    // presenter the same way, without a factory object.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static LocalLifePresenter provideInstance(Provider<LocalLifeContract.Model> modelProvider,
      Provider<LocalLifeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // The model and view go through the constructor. The other four are field-injected afterwards
    // in a fixed order: error handler, application, image loader, then app manager.
    LocalLifePresenter instance = new LocalLifePresenter(modelProvider.get(), rootViewProvider.get());
    LocalLifePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    LocalLifePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    LocalLifePresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    LocalLifePresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static LocalLifePresenter_Factory create(Provider<LocalLifeContract.Model> modelProvider,
      Provider<LocalLifeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new LocalLifePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // Only the constructor runs here. mErrorHandler, mApplication, mImageLoader and mAppManager stay
  // unset until LocalLifePresenter_MembersInjector or another caller fills them.
  public static LocalLifePresenter newLocalLifePresenter(LocalLifeContract.Model model,
      LocalLifeContract.View rootView) {
    return new LocalLifePresenter(model, rootView);
  }
}
