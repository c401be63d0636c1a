/*
 * Presenter for the ad page. Its one action loads an image URL into a given ImageView through the
 * injected ImageLoader, with a placeholder drawable set on the request.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.norsaza.passenger.R;
import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.ShowAdContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.integration.AppManager;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 广告页
 */
@ActivityScope
public class ShowAdPresenter extends BasePresenter<ShowAdContract.Model, ShowAdContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;

    @Inject
    public ShowAdPresenter(ShowAdContract.Model model, ShowAdContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * mRootView is cast to Context, so the view object must also be a Context or the cast throws.
     * Call this before onDestroy, because onDestroy sets mImageLoader to null.
     */
    public void loadAd(ImageView imageView, String url){
        mImageLoader.loadImage((Context) mRootView, ImageConfigImpl
                .builder()
                .url(url)
                .placeholder(R.mipmap.ad_place_holder)
                .cacheStrategy(2)
                .imageView(imageView)
                .build());
    }
}
