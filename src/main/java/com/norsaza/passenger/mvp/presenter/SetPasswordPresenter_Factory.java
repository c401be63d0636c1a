/*
 * Builds SetPasswordPresenter instances for Dagger from six providers: two feed the constructor
 * and four fill the injected fields. get delegates to provideInstance, which first constructs the
 * presenter and then assigns the fields through SetPasswordPresenter_MembersInjector, so an
 * instance returned there has every field set. create is a static way to obtain the factory.
 * newSetPasswordPresenter builds a bare instance and leaves those fields unset.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.norsaza.passenger.mvp.contract.SetPasswordContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SetPasswordPresenter_Factory implements Factory<SetPasswordPresenter> {
  // Providers are held, not their values; each get call asks every provider for a value again.
  private final Provider<SetPasswordContract.Model> modelProvider;

  private final Provider<SetPasswordContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public SetPasswordPresenter_Factory(Provider<SetPasswordContract.Model> modelProvider,
      Provider<SetPasswordContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  // Returns a new presenter on every call; this class caches no instance.
  @Override
  public SetPasswordPresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static SetPasswordPresenter provideInstance(
      Provider<SetPasswordContract.Model> modelProvider,
      Provider<SetPasswordContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // The presenter must exist before its fields can be injected. The fields are then set in this
    // order: error handler, application, image loader, app manager.
    SetPasswordPresenter instance = new SetPasswordPresenter(modelProvider.get(), rootViewProvider.get());
    SetPasswordPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    SetPasswordPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    SetPasswordPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    SetPasswordPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  // Static entry point that only wraps the constructor.
  public static SetPasswordPresenter_Factory create(
      Provider<SetPasswordContract.Model> modelProvider,
      Provider<SetPasswordContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new SetPasswordPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // Runs only the constructor; the four injected fields stay null until injectMembers or the
  // static inject methods are called.
  public static SetPasswordPresenter newSetPasswordPresenter(SetPasswordContract.Model model,
      SetPasswordContract.View rootView) {
    return new SetPasswordPresenter(model, rootView);
  }
}
