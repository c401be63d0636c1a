package com.norsaza.passenger.mvp.presenter;

import android.app.Application;
import android.os.Message;

import com.norsaza.passenger.app.GlobalHandlerListener;
import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.LocalLifeContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter of the H5 container. The page pays through Alipay or WeChat; their results arrive as
 * AppManager messages and are handed back to the page through the view.
 */
@ActivityScope
public class LocalLifePresenter extends BasePresenter<LocalLifeContract.Model, LocalLifeContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public LocalLifePresenter(LocalLifeContract.Model model, LocalLifeContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Registers the listener that turns pay results into postPayResult codes: 0 paid, 1 failed,
     * 2 cancelled (Alipay status 6001, WeChat errCode -2). Other codes go to the base listener.
     */
    public void init() {
        globalHandlerListener = new GlobalHandlerListener(mRootView) {
            @Override
            public void handleMessage(AppManager appManager, Message msg) {
                switch (msg.what) {
                    // Alipay paid
                    case 201:
                    // WeChat paid
                    case 203:
                        mRootView.postPayResult(0, "支付成功");
                        break;
                    // Alipay not paid
                    case 202:
                        if (msg.arg1 == 6001) mRootView.postPayResult(2, "支付取消");
                        else mRootView.postPayResult(1, "支付失败");
                        break;
                    // WeChat not paid
                    case 204:
                        if (msg.arg1 == -2) mRootView.postPayResult(2, "支付取消");
                        else mRootView.postPayResult(1, "支付失败");
                        break;
                    default:
                        super.handleMessage(appManager, msg);
                }
            }
        };
        mAppManager.setHandleListener(globalHandlerListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
