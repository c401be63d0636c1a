/*
 * Dagger factory that builds a RideListPresenter from eight providers: the model and view go to
 * the constructor, and the other six values are then set as fields. get calls provideInstance,
 * which asks each provider for a value at that moment and calls the constructor each time, so
 * every call yields a new presenter. create only wraps the providers. newRideListPresenter runs
 * the constructor alone and leaves the injected fields unset for the caller to fill, for example
 * through RideListPresenter_MembersInjector.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.mvp.contract.RideListContract;
import com.norsaza.passenger.mvp.model.entity.Ride;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RideListPresenter_Factory implements Factory<RideListPresenter> {
  private final Provider<RideListContract.Model> modelProvider;

  private final Provider<RideListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<List<Ride>> mRidesProvider;

  private final Provider<RecyclerView.Adapter> mAdapterProvider;

  /**
   * The providers are stored, not called; nothing is resolved until get runs.
   */
  public RideListPresenter_Factory(Provider<RideListContract.Model> modelProvider,
      Provider<RideListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider, Provider<List<Ride>> mRidesProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mRidesProvider = mRidesProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public RideListPresenter get() {
    // Resolves every provider again on each call, so any scoping has to come from the providers
    // passed in.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider, mRidesProvider, mAdapterProvider);
  }

  public static RideListPresenter provideInstance(
      Provider<RideListContract.Model> modelProvider,
      Provider<RideListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider, Provider<List<Ride>> mRidesProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    // The instance must exist before its fields can be set, so construction comes first and the
    // six field values follow in a fixed order.
    RideListPresenter instance = new RideListPresenter(modelProvider.get(), rootViewProvider.get());
    RideListPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    RideListPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    RideListPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    RideListPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    // The list and the adapter come from separate providers, and the presenter's adapter
    // notifications use positions in this list.
    RideListPresenter_MembersInjector.injectMRides(instance, mRidesProvider.get());
    RideListPresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  public static RideListPresenter_Factory create(
      Provider<RideListContract.Model> modelProvider,
      Provider<RideListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider, Provider<List<Ride>> mRidesProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    return new RideListPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider, mRidesProvider, mAdapterProvider);
  }

  /**
   * Builds without field injection, so the error handler, list, adapter and the other injected
   * fields stay null until they are set.
   */
  public static RideListPresenter newRideListPresenter(RideListContract.Model model,
      RideListContract.View rootView) {
    return new RideListPresenter(model, rootView);
  }
}
