/*
 * Builds Main2Presenter instances. get passes the eight providers to provideInstance, which
 * constructs the presenter from model and view and then assigns six fields through
 * Main2Presenter_MembersInjector. Besides the four framework services, the graph also supplies a
 * MenuItem list and a MenuListAdapter. Nothing is cached here: each get call resolves every
 * provider and returns a new presenter.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.norsaza.passenger.mvp.contract.Main2Contract;
import com.norsaza.passenger.mvp.model.entity.MenuItem;
import com.norsaza.passenger.mvp.ui.adapter.MenuListAdapter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class Main2Presenter_Factory implements Factory<Main2Presenter> {
  private final Provider<Main2Contract.Model> modelProvider;

  private final Provider<Main2Contract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Supplies the presenter's mMenus field with whatever the graph binds for List<MenuItem>.
   */
  private final Provider<List<MenuItem>> mMenusProvider;

  /**
   * Supplies the presenter's mAdapter field.
   */
  private final Provider<MenuListAdapter> mAdapterProvider;

  public Main2Presenter_Factory(
      Provider<Main2Contract.Model> modelProvider,
      Provider<Main2Contract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<List<MenuItem>> mMenusProvider,
      Provider<MenuListAdapter> mAdapterProvider) {
    // The providers are only stored here; resolution waits until get.
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mMenusProvider = mMenusProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public Main2Presenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider, mMenusProvider, mAdapterProvider);
  }

  public static Main2Presenter provideInstance(
      Provider<Main2Contract.Model> modelProvider,
      Provider<Main2Contract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<List<MenuItem>> mMenusProvider,
      Provider<MenuListAdapter> mAdapterProvider) {
    // Construction comes first, then the six field assignments in a fixed order with menus and
    // adapter last; each field stays unset until its own line runs.
    Main2Presenter instance = new Main2Presenter(modelProvider.get(), rootViewProvider.get());
    Main2Presenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    Main2Presenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    Main2Presenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    Main2Presenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    Main2Presenter_MembersInjector.injectMMenus(instance, mMenusProvider.get());
    Main2Presenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static Main2Presenter_Factory create(
      Provider<Main2Contract.Model> modelProvider,
      Provider<Main2Contract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<List<MenuItem>> mMenusProvider,
      Provider<MenuListAdapter> mAdapterProvider) {
    return new Main2Presenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider, mMenusProvider, mAdapterProvider);
  }

  /**
   * Returns a presenter with none of the six injected fields set.
   */
  public static Main2Presenter newMain2Presenter(Main2Contract.Model model,
      Main2Contract.View rootView) {
    return new Main2Presenter(model, rootView);
  }
}
