/*
 * Activity-scoped presenter for the sale page. Dagger builds it with the model and view in its
 * constructor, then injects four framework objects into package-visible fields.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.H5SaleContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The sale page is a web page driven by its own JS bridge, so this presenter has no requests.
 */
@ActivityScope
public class H5SalePresenter extends BasePresenter<H5SaleContract.Model, H5SaleContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public H5SalePresenter(H5SaleContract.Model model, H5SaleContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Runs the base teardown first, then drops the four injected references so the destroyed page
     * no longer keeps them reachable. Any use of these fields after onDestroy finds null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
