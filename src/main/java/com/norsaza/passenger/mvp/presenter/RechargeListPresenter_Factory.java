/*
 * Builds RechargeListPresenter instances for dependency injection. Each get() goes through
 * provideInstance, which takes one value from each of the eight providers: the model and view go
 * to the constructor, and the error handler, application, image loader, app manager, record list
 * and adapter are then set on the new presenter through RechargeListPresenter_MembersInjector. The
 * list and adapter that the presenter's paging code clears, appends to and notifies are exactly
 * the objects those last two providers return.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.mvp.contract.RechargeDetailContract;
import com.norsaza.passenger.mvp.model.entity.RechargeItem;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RechargeListPresenter_Factory implements Factory<RechargeListPresenter> {
  // Two constructor providers followed by six field providers; the record list and adapter must be
  // in place before getRechargeDetail runs, since a refresh clears the list and notifies the
  // adapter first.
  private final Provider<RechargeDetailContract.Model> modelProvider;

  private final Provider<RechargeDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<List<RechargeItem>> mRechargesProvider;

  private final Provider<RecyclerView.Adapter> mAdapterProvider;

  public RechargeListPresenter_Factory(Provider<RechargeDetailContract.Model> modelProvider,
      Provider<RechargeDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider,
      Provider<List<RechargeItem>> mRechargesProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mRechargesProvider = mRechargesProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  // Builds a new presenter on every call; no instance is kept here.
  @Override
  public RechargeListPresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider, mRechargesProvider, mAdapterProvider);
  }

  public static RechargeListPresenter provideInstance(
      Provider<RechargeDetailContract.Model> modelProvider,
      Provider<RechargeDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider,
      Provider<List<RechargeItem>> mRechargesProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    // Construction happens before any setter, so every injected field is still null inside the
    // constructor; the last two setters supply the paging list and its adapter.
    RechargeListPresenter instance = new RechargeListPresenter(modelProvider.get(), rootViewProvider.get());
    RechargeListPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    RechargeListPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    RechargeListPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    RechargeListPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    RechargeListPresenter_MembersInjector.injectMRecharges(instance, mRechargesProvider.get());
    RechargeListPresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  // Only stores the providers; nothing is resolved until get is called.
  public static RechargeListPresenter_Factory create(
      Provider<RechargeDetailContract.Model> modelProvider,
      Provider<RechargeDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider,
      Provider<List<RechargeItem>> mRechargesProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    return new RechargeListPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider, mRechargesProvider, mAdapterProvider);
  }

  // Skips field injection, so mRecharges and mAdapter stay null and getRechargeDetail would throw
  // on its first refresh unless they are injected separately.
  public static RechargeListPresenter newRechargeListPresenter(
      RechargeDetailContract.Model model, RechargeDetailContract.View rootView) {
    return new RechargeListPresenter(model, rootView);
  }
}
