/*
 * Presenter for the coupon detail screen. It passes the model and view to BasePresenter and holds
 * four framework services injected into its fields. Its only behavior of its own is releasing
 * those references when it is destroyed.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.norsaza.passenger.mvp.contract.CouponDetailContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class CouponDetailPresenter extends BasePresenter<CouponDetailContract.Model, CouponDetailContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public CouponDetailPresenter(CouponDetailContract.Model model, CouponDetailContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first. The injected fields are then nulled so the presenter keeps no
        // application or manager references, and any use of them after destruction would hit null.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
