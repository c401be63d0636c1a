/*
 * Dagger factory for RideDetailPresenter: get builds the presenter from the model and view
 * providers, then sets its four injected fields through RideDetailPresenter_MembersInjector's
 * static setters. The providers are stored once and asked for values on each get call, so each
 * call constructs a new presenter.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.norsaza.passenger.mvp.contract.RideDetailContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RideDetailPresenter_Factory implements Factory<RideDetailPresenter> {

    private final Provider<RideDetailContract.Model> modelProvider;

    private final Provider<RideDetailContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    private final Provider<Application> mApplicationProvider;

    private final Provider<ImageLoader> mImageLoaderProvider;

    private final Provider<AppManager> mAppManagerProvider;

    /**
     * Only stores the six providers; no dependency is resolved until get or provideInstance runs.
     */
    public RideDetailPresenter_Factory(Provider<RideDetailContract.Model> modelProvider, Provider<RideDetailContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mImageLoaderProvider = mImageLoaderProvider;
        this.mAppManagerProvider = mAppManagerProvider;
    }

    @Override
    public RideDetailPresenter get() {
        return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    /**
     * Constructs the presenter, then injects the error handler, application, image loader and app
     * manager in that order. The presenter's init reads mAppManager, so the presenter is usable
     * only after this returns.
     */
    public static RideDetailPresenter provideInstance(
        Provider<RideDetailContract.Model> modelProvider,
        Provider<RideDetailContract.View> rootViewProvider,
        Provider<RxErrorHandler> mErrorHandlerProvider,
        Provider<Application> mApplicationProvider,
        Provider<ImageLoader> mImageLoaderProvider,
        Provider<AppManager> mAppManagerProvider) {
        RideDetailPresenter instance = new RideDetailPresenter(modelProvider.get(), rootViewProvider.get());
        RideDetailPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
        RideDetailPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        RideDetailPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
        RideDetailPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
        return instance;
    }

    /**
     * Static counterpart of the constructor, taking the same six providers.
     */
    public static RideDetailPresenter_Factory create(Provider<RideDetailContract.Model> modelProvider,
        Provider<RideDetailContract.View> rootViewProvider,
        Provider<RxErrorHandler> mErrorHandlerProvider,
        Provider<Application> mApplicationProvider,
        Provider<ImageLoader> mImageLoaderProvider,
        Provider<AppManager> mAppManagerProvider) {
        return new RideDetailPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    /**
     * Builds the presenter from constructor arguments only. Its injected fields stay null until
     * the inject methods set them, so init must not be called before then.
     */
    public static RideDetailPresenter newRideDetailPresenter(RideDetailContract.Model model, RideDetailContract.View rootView) {
        return new RideDetailPresenter(model, rootView);
    }
}
