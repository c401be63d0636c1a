/*
 * Dagger factory that builds AccountSavePresenter from six providers. get delegates to
 * provideInstance, which calls the constructor with the model and the view. It then sets the four
 * helper fields through the static setters of AccountSavePresenter_MembersInjector. create wraps a
 * set of providers into a factory. newAccountSavePresenter builds a bare presenter whose helper
 * fields stay null until they are injected. The factory holds no presenter itself, so each get
 * returns a new one.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.norsaza.passenger.mvp.contract.AccountSaveContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AccountSavePresenter_Factory implements Factory<AccountSavePresenter> {
  private final Provider<AccountSaveContract.Model> modelProvider;

  private final Provider<AccountSaveContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public AccountSavePresenter_Factory(
      Provider<AccountSaveContract.Model> modelProvider,
      Provider<AccountSaveContract.View> rootViewProvider,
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
  public AccountSavePresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  public static AccountSavePresenter provideInstance(
      Provider<AccountSaveContract.Model> modelProvider,
      Provider<AccountSaveContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // The constructor runs before field injection, so the four helper fields are still null inside
    // the constructor and cannot be used there.
    AccountSavePresenter result =
        new AccountSavePresenter(modelProvider.get(), rootViewProvider.get());
    // The four setters touch separate fields, so their order here does not change the result.
    AccountSavePresenter_MembersInjector.injectMErrorHandler(result, mErrorHandlerProvider.get());
    AccountSavePresenter_MembersInjector.injectMApplication(result, mApplicationProvider.get());
    AccountSavePresenter_MembersInjector.injectMImageLoader(result, mImageLoaderProvider.get());
    AccountSavePresenter_MembersInjector.injectMAppManager(result, mAppManagerProvider.get());
    return result;
  }

  public static AccountSavePresenter_Factory create(
      Provider<AccountSaveContract.Model> modelProvider,
      Provider<AccountSaveContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new AccountSavePresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Builds a presenter without its helper fields; the caller must run the members injector
   * afterwards, or mErrorHandler and the others stay null.
   */
  public static AccountSavePresenter newAccountSavePresenter(
      AccountSaveContract.Model model, AccountSaveContract.View rootView) {
    return new AccountSavePresenter(model, rootView);
  }
}
