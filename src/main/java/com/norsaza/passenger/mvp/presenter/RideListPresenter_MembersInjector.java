/*
 * Dagger members injector that fills the six @Inject fields of a RideListPresenter that already
 * exists. injectMembers takes one value from each stored provider and passes it to a static setter
 * for that field. RideListPresenter_Factory calls the same static setters after construction. The
 * setters write package-private fields directly, which works because this class is in the
 * presenter's package.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.mvp.model.entity.Ride;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RideListPresenter_MembersInjector implements MembersInjector<RideListPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<List<Ride>> mRidesProvider;

  private final Provider<RecyclerView.Adapter> mAdapterProvider;

  public RideListPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider, Provider<List<Ride>> mRidesProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mRidesProvider = mRidesProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  /**
   * Like the constructor, this does not call the providers; they are only read in injectMembers.
   */
  public static MembersInjector<RideListPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider, Provider<List<Ride>> mRidesProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    return new RideListPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider, mRidesProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(RideListPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMRides(instance, mRidesProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMErrorHandler(RideListPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(RideListPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(RideListPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(RideListPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  /**
   * Only the reference is stored, so the presenter's later clear and addAll act on the same list
   * object the provider returned.
   */
  public static void injectMRides(RideListPresenter instance, List<Ride> mRides) {
    instance.mRides = mRides;
  }

  /**
   * Only the reference is assigned; the presenter later notifies this adapter using positions in
   * the injected list.
   */
  public static void injectMAdapter(RideListPresenter instance, RecyclerView.Adapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
