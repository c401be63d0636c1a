/*
 * Builds MessagesPresenter instances from six Providers. The model and view go to the constructor.
 * The error handler, application, image loader and app manager are then written into fields
 * through MessagesPresenter_MembersInjector. get() delegates to the static provideInstance, so
 * construction always comes before injection and the fields are null while constructors run.
 * newMessagesPresenter skips field injection entirely.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.norsaza.passenger.mvp.contract.MessagesContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MessagesPresenter_Factory implements Factory<MessagesPresenter> {
  private final Provider<MessagesContract.Model> modelProvider;

  private final Provider<MessagesContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Only stores the providers, and none is asked for a value yet.
   */
  public MessagesPresenter_Factory(Provider<MessagesContract.Model> modelProvider,
      Provider<MessagesContract.View> rootViewProvider,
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
  public MessagesPresenter get() {
    // Every call returns a new presenter built from new provider lookups.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static MessagesPresenter provideInstance(
      Provider<MessagesContract.Model> modelProvider,
      Provider<MessagesContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // The constructor needs only the model and view; the other four values are assigned after it
    // returns.
    MessagesPresenter instance = new MessagesPresenter(modelProvider.get(), rootViewProvider.get());
    MessagesPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    MessagesPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    MessagesPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    MessagesPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static MessagesPresenter_Factory create(Provider<MessagesContract.Model> modelProvider,
      Provider<MessagesContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new MessagesPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * mErrorHandler and the other fields stay null until injected, for example with
   * MessagesPresenter_MembersInjector.injectMembers.
   */
  public static MessagesPresenter newMessagesPresenter(MessagesContract.Model model,
      MessagesContract.View rootView) {
    return new MessagesPresenter(model, rootView);
  }
}
