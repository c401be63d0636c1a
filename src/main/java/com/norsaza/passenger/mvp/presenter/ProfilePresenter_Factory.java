/*
 * Builds ProfilePresenter instances for dependency injection. get() goes through provideInstance,
 * which takes one value from each of the six providers, constructs the presenter with the model
 * and view, and then fills the four injected fields through ProfilePresenter_MembersInjector, so a
 * presenter leaves this path fully wired. create only bundles the providers, while
 * newProfilePresenter constructs a presenter without any field injection.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.norsaza.passenger.mvp.contract.ProfileContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  // Providers for the two constructor arguments; the remaining four feed field injection after
  // construction.
  private final Provider<ProfileContract.Model> modelProvider;

  private final Provider<ProfileContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public ProfilePresenter_Factory(Provider<ProfileContract.Model> modelProvider,
      Provider<ProfileContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  // Each call yields a new presenter, so any sharing of one instance depends on how the caller
  // scopes this factory.
  @Override
  public ProfilePresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static ProfilePresenter provideInstance(Provider<ProfileContract.Model> modelProvider,
      Provider<ProfileContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // Constructor arguments are resolved first; the four field setters run only after the object
    // exists, in the order error handler, application, image loader, app manager.
    ProfilePresenter instance = new ProfilePresenter(modelProvider.get(), rootViewProvider.get());
    ProfilePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ProfilePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ProfilePresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    ProfilePresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static ProfilePresenter_Factory create(Provider<ProfileContract.Model> modelProvider,
      Provider<ProfileContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new ProfilePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // Builds a presenter from only the model and view; its error handler, application, image loader
  // and app manager stay null until injected separately, and init or showImage would fail before
  // then.
  public static ProfilePresenter newProfilePresenter(ProfileContract.Model model,
      ProfileContract.View rootView) {
    return new ProfilePresenter(model, rootView);
  }
}
