/*
 * Fills the six @Inject fields of a BenefitListPresenter that already exists. injectMembers takes
 * one value from each stored provider and passes it to a static setter that assigns the field
 * directly. BenefitListPresenter_Factory calls the same static setters after running the
 * constructor, so both paths end with the same six assignments in the same order. Whatever a
 * provider returns, null included, is stored unchanged.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.mvp.model.entity.ShopTicket;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BenefitListPresenter_MembersInjector implements MembersInjector<BenefitListPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<List<ShopTicket>> mShopTicketsProvider;

  private final Provider<RecyclerView.Adapter> mAdapterProvider;

  /**
   * Only stores the providers; no values are requested until injectMembers runs.
   */
  public BenefitListPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<List<ShopTicket>> mShopTicketsProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mShopTicketsProvider = mShopTicketsProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  /**
   * Static entry point equivalent to the constructor; the return type exposes only the
   * MembersInjector interface.
   */
  public static MembersInjector<BenefitListPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<List<ShopTicket>> mShopTicketsProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    return new BenefitListPresenter_MembersInjector(
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider,
        mShopTicketsProvider,
        mAdapterProvider);
  }

  @Override
  public void injectMembers(BenefitListPresenter instance) {
    // Each call pulls a fresh value from every provider and overwrites the fields, so calling it
    // twice replaces what the first call set.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMShopTickets(instance, mShopTicketsProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * These direct writes compile only because the presenter's fields are not private and this class
   * is in the same package; making a field private breaks this class and the factory.
   */
  public static void injectMErrorHandler(BenefitListPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(BenefitListPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(BenefitListPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(BenefitListPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  /**
   * The list is stored by reference, so changes made to it elsewhere are visible to the presenter.
   */
  public static void injectMShopTickets(BenefitListPresenter instance,
      List<ShopTicket> mShopTickets) {
    instance.mShopTickets = mShopTickets;
  }

  /**
   * The adapter is held as a raw RecyclerView.Adapter, so no view-holder type is checked here.
   */
  public static void injectMAdapter(BenefitListPresenter instance,
      RecyclerView.Adapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
