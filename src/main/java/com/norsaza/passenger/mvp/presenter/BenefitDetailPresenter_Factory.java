/*
 * Dagger factory for BenefitDetailPresenter, built from providers of the model, the view and four
 * helpers. get forwards to provideInstance, which constructs the presenter from the model and the
 * view. It then assigns the error handler, application, image loader and app manager through the
 * static setters of BenefitDetailPresenter_MembersInjector. create is the static way to obtain a
 * factory. newBenefitDetailPresenter skips the helper fields entirely. No presenter is stored
 * here, so every get yields a fresh object.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.norsaza.passenger.mvp.contract.BenefitDetailContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BenefitDetailPresenter_Factory implements Factory<BenefitDetailPresenter> {
  private final Provider<BenefitDetailContract.Model> modelProvider;

  private final Provider<BenefitDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public BenefitDetailPresenter_Factory(
      Provider<BenefitDetailContract.Model> modelProvider,
      Provider<BenefitDetailContract.View> rootViewProvider,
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
  public BenefitDetailPresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  public static BenefitDetailPresenter provideInstance(
      Provider<BenefitDetailContract.Model> modelProvider,
      Provider<BenefitDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Construction comes before injection, so the helper fields are null while the constructor
    // runs and must not be touched there.
    BenefitDetailPresenter result =
        new BenefitDetailPresenter(modelProvider.get(), rootViewProvider.get());
    // Each setter writes a separate field, so the order of these four calls has no effect on the
    // result.
    BenefitDetailPresenter_MembersInjector.injectMErrorHandler(
        result, mErrorHandlerProvider.get());
    BenefitDetailPresenter_MembersInjector.injectMApplication(result, mApplicationProvider.get());
    BenefitDetailPresenter_MembersInjector.injectMImageLoader(result, mImageLoaderProvider.get());
    BenefitDetailPresenter_MembersInjector.injectMAppManager(result, mAppManagerProvider.get());
    return result;
  }

  public static BenefitDetailPresenter_Factory create(
      Provider<BenefitDetailContract.Model> modelProvider,
      Provider<BenefitDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new BenefitDetailPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Returns a presenter whose four helper fields are still null; the caller must inject members
   * afterwards, or getTicketDetail passes a null error handler to its subscriber.
   */
  public static BenefitDetailPresenter newBenefitDetailPresenter(
      BenefitDetailContract.Model model, BenefitDetailContract.View rootView) {
    return new BenefitDetailPresenter(model, rootView);
  }
}
