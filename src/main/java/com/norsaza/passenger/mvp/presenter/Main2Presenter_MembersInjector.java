/*
 * Assigns Main2Presenter's six injected fields from providers: the four framework services plus
 * the menu list and its adapter. injectMembers fills all six in one pass, while the static setters
 * let Main2Presenter_Factory assign each field right after construction. The setters write the
 * fields directly, so those fields must stay visible to this package.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.norsaza.passenger.mvp.model.entity.MenuItem;
import com.norsaza.passenger.mvp.ui.adapter.MenuListAdapter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class Main2Presenter_MembersInjector implements MembersInjector<Main2Presenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Resolved on each injectMembers call; whether the same list instance comes back depends on the
   * graph's binding, not on this class.
   */
  private final Provider<List<MenuItem>> mMenusProvider;

  /**
   * Resolved on each injectMembers call, in the same way as the menu list.
   */
  private final Provider<MenuListAdapter> mAdapterProvider;

  /**
   * Stores the six providers; none of them is called until injectMembers runs.
   */
  public Main2Presenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<List<MenuItem>> mMenusProvider,
      Provider<MenuListAdapter> mAdapterProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mMenusProvider = mMenusProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<Main2Presenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<List<MenuItem>> mMenusProvider,
      Provider<MenuListAdapter> mAdapterProvider) {
    return new Main2Presenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider, mMenusProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(Main2Presenter instance) {
    // Every call takes fresh provider values, so running it again on one presenter replaces all
    // six references.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMMenus(instance, mMenusProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMErrorHandler(Main2Presenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(Main2Presenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(Main2Presenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(Main2Presenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  /**
   * Assigns the list reference as given, with no copy and no null check.
   */
  public static void injectMMenus(Main2Presenter instance, List<MenuItem> mMenus) {
    instance.mMenus = mMenus;
  }

  /**
   * Assigns the adapter reference as given, with no null check.
   */
  public static void injectMAdapter(Main2Presenter instance, MenuListAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
