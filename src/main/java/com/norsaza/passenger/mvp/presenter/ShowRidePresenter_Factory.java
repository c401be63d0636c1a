/*
 * Builds ShowRidePresenter objects for dependency injection: the model and view are passed to the
 * constructor, then the error handler, application, image loader, app manager and Gson are written
 * into its fields through the static setters of ShowRidePresenter_MembersInjector. Every get()
 * takes fresh values from all seven providers and returns a new presenter. create() only wraps the
 * providers, and newShowRidePresenter() builds one without the field step.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.ShowRideContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShowRidePresenter_Factory implements Factory<ShowRidePresenter> {
  // Supplies the constructor's model argument, read once per presenter built.
  private final Provider<ShowRideContract.Model> modelProvider;

  private final Provider<ShowRideContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  // Gson is the one input this factory has beyond the ad presenter factory's; it is injected last,
  // after the app manager.
  private final Provider<Gson> mGsonProvider;

  // Just keeps the providers; no provider is queried until get() is called.
  public ShowRidePresenter_Factory(Provider<ShowRideContract.Model> modelProvider,
      Provider<ShowRideContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider,
      Provider<Gson> mGsonProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mGsonProvider = mGsonProvider;
  }

  @Override
  public ShowRidePresenter get() {
    // No instance is kept, so each call constructs a separate presenter with separately fetched
    // dependencies.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider, mGsonProvider);
  }

  public static ShowRidePresenter provideInstance(
      Provider<ShowRideContract.Model> modelProvider,
      Provider<ShowRideContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider,
      Provider<Gson> mGsonProvider) {
    // Constructor injection comes first since the setters below write into an existing object; the
    // constructor therefore runs before any of the five fields are set and cannot use them.
    ShowRidePresenter instance = new ShowRidePresenter(modelProvider.get(), rootViewProvider.get());
    ShowRidePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ShowRidePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ShowRidePresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    ShowRidePresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    ShowRidePresenter_MembersInjector.injectMGson(instance, mGsonProvider.get());
    return instance;
  }

  public static ShowRidePresenter_Factory create(
      Provider<ShowRideContract.Model> modelProvider,
      Provider<ShowRideContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider,
      Provider<Gson> mGsonProvider) {
    // Same arguments in the same order as the constructor; swapping two providers of one type
    // would go unnoticed by the compiler.
    return new ShowRidePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider, mGsonProvider);
  }

  public static ShowRidePresenter newShowRidePresenter(ShowRideContract.Model model,
      ShowRideContract.View rootView) {
    // The five injectable fields stay unset on a presenter made here; the caller has to fill them,
    // for example via ShowRidePresenter_MembersInjector.
    return new ShowRidePresenter(model, rootView);
  }
}
