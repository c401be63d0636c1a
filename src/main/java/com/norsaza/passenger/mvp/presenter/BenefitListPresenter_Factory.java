/*
 * Builds a BenefitListPresenter for Dagger. The constructor stores eight providers, and get()
 * hands them to provideInstance. provideInstance builds the presenter from the model and view,
 * then sets the six remaining fields through the static setters of
 * BenefitListPresenter_MembersInjector. Every call to get() pulls from every provider again, so
 * reuse of one presenter depends on how the providers and the component are scoped.
 * newBenefitListPresenter runs only the constructor and leaves the six injected fields at their
 * defaults.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.mvp.contract.BenefitListContract;
import com.norsaza.passenger.mvp.model.entity.ShopTicket;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BenefitListPresenter_Factory implements Factory<BenefitListPresenter> {
  /**
   * modelProvider and rootViewProvider feed the constructor; the other six providers feed field
   * injection after construction.
   */
  private final Provider<BenefitListContract.Model> modelProvider;

  private final Provider<BenefitListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * The presenter receives the exact list reference this provider returns, because the setter
   * assigns it without copying.
   */
  private final Provider<List<ShopTicket>> mShopTicketsProvider;

  private final Provider<RecyclerView.Adapter> mAdapterProvider;

  public BenefitListPresenter_Factory(
      Provider<BenefitListContract.Model> modelProvider,
      Provider<BenefitListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<List<ShopTicket>> mShopTicketsProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mShopTicketsProvider = mShopTicketsProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public BenefitListPresenter get() {
    // Delegates to the static provideInstance, so callers holding only providers use the same
    // construction path as this factory.
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider,
        mShopTicketsProvider,
        mAdapterProvider);
  }

  public static BenefitListPresenter provideInstance(
      Provider<BenefitListContract.Model> modelProvider,
      Provider<BenefitListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<List<ShopTicket>> mShopTicketsProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    // The constructor runs before any field is set, so code reached from it sees mErrorHandler,
    // mShopTickets, mAdapter and the rest still null.
    BenefitListPresenter instance =
        new BenefitListPresenter(modelProvider.get(), rootViewProvider.get());
    // The fields are set in the same order injectMembers uses: error handler, application, image
    // loader, app manager, ticket list, adapter.
    BenefitListPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    BenefitListPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    BenefitListPresenter_MembersInjector.injectMImageLoader(
        instance, mImageLoaderProvider.get());
    BenefitListPresenter_MembersInjector.injectMAppManager(
        instance, mAppManagerProvider.get());
    BenefitListPresenter_MembersInjector.injectMShopTickets(
        instance, mShopTicketsProvider.get());
    BenefitListPresenter_MembersInjector.injectMAdapter(
        instance, mAdapterProvider.get());
    // The presenter is returned only after all six fields have been assigned.
    return instance;
  }

  /**
   * Only wraps the providers; nothing is pulled from them until get() is called.
   */
  public static BenefitListPresenter_Factory create(
      Provider<BenefitListContract.Model> modelProvider,
      Provider<BenefitListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<List<ShopTicket>> mShopTicketsProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    return new BenefitListPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider,
        mShopTicketsProvider,
        mAdapterProvider);
  }

  /**
   * Runs only the constructor, so the caller must set the six fields, for example through a
   * MembersInjector, before the presenter relies on them.
   */
  public static BenefitListPresenter newBenefitListPresenter(BenefitListContract.Model model,
      BenefitListContract.View rootView) {
    return new BenefitListPresenter(model, rootView);
  }
}
