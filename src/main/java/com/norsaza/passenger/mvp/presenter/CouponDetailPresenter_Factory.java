/*
 * Builds a fully wired CouponDetailPresenter for Dagger. The model and view go into its
 * constructor. Then the error handler, application, image loader and app manager are written into
 * its fields through CouponDetailPresenter_MembersInjector. get() delegates to the static
 * provideInstance, which reads one value from each of the six providers on every call, so each
 * call builds a new presenter and any scoping is applied outside this class. create() is the
 * static way to build the factory, and newCouponDetailPresenter builds a presenter without field
 * injection.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.norsaza.passenger.mvp.contract.CouponDetailContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CouponDetailPresenter_Factory implements Factory<CouponDetailPresenter> {
  // Providers are stored rather than values, so dependencies are resolved each time a presenter is
  // built, not when the factory is created.
  private final Provider<CouponDetailContract.Model> modelProvider;

  private final Provider<CouponDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public CouponDetailPresenter_Factory(Provider<CouponDetailContract.Model> modelProvider,
      Provider<CouponDetailContract.View> rootViewProvider,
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
  public CouponDetailPresenter get() {
    // All six providers are passed through, so the instance path and the static path construct the
    // presenter in the same way.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static CouponDetailPresenter provideInstance(
      Provider<CouponDetailContract.Model> modelProvider,
      Provider<CouponDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // Constructor arguments are resolved first because the field injections below need an existing
    // instance to write into.
    CouponDetailPresenter instance = new CouponDetailPresenter(modelProvider.get(), rootViewProvider.get());
    // Fields are set in the same order as injectMembers in the injector: error handler,
    // application, image loader, app manager.
    CouponDetailPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    CouponDetailPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    CouponDetailPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    CouponDetailPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static CouponDetailPresenter_Factory create(
      Provider<CouponDetailContract.Model> modelProvider,
      Provider<CouponDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new CouponDetailPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static CouponDetailPresenter newCouponDetailPresenter(
      CouponDetailContract.Model model, CouponDetailContract.View rootView) {
    // Only the constructor runs here, so the four @Inject fields are left unset by this method and
    // the caller must supply them.
    return new CouponDetailPresenter(model, rootView);
  }
}
