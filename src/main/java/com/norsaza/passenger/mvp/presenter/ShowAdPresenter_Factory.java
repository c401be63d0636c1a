/*
 * Builds ShowAdPresenter objects for dependency injection: the model and view go into the
 * constructor, then the error handler, application, image loader and app manager are written into
 * its fields through the static setters of ShowAdPresenter_MembersInjector. Each call to get()
 * takes a fresh value from every provider and returns a new presenter. create() only wraps the six
 * providers, while newShowAdPresenter() builds a presenter with no field injection at all.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.norsaza.passenger.mvp.contract.ShowAdContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShowAdPresenter_Factory implements Factory<ShowAdPresenter> {
  // Supplies the constructor's model argument; it is asked for one value per presenter built.
  private final Provider<ShowAdContract.Model> modelProvider;

  private final Provider<ShowAdContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  // Only stores the providers; nothing is requested from them until get() runs.
  public ShowAdPresenter_Factory(Provider<ShowAdContract.Model> modelProvider,
      Provider<ShowAdContract.View> rootViewProvider,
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
  public ShowAdPresenter get() {
    // Nothing is cached here, so two calls yield two distinct presenters; any single-instance
    // behaviour has to come from whatever wraps this factory.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static ShowAdPresenter provideInstance(
      Provider<ShowAdContract.Model> modelProvider,
      Provider<ShowAdContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // The constructor runs first because the field setters need an existing object; the four field
    // writes happen after it returns, so the constructor body cannot rely on those fields.
    ShowAdPresenter instance = new ShowAdPresenter(modelProvider.get(), rootViewProvider.get());
    ShowAdPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ShowAdPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ShowAdPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    ShowAdPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static ShowAdPresenter_Factory create(Provider<ShowAdContract.Model> modelProvider,
      Provider<ShowAdContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new ShowAdPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static ShowAdPresenter newShowAdPresenter(ShowAdContract.Model model,
      ShowAdContract.View rootView) {
    // The four injectable fields are not set on a presenter made here; a caller must fill them,
    // for example through ShowAdPresenter_MembersInjector.
    return new ShowAdPresenter(model, rootView);
  }
}
