/*
 * Loads the wallet balance for the wallet screen. init() simply calls getSaving(), which builds a
 * token header from the stored login, asks the model for the balance, and gives the view either
 * the data or the server's message. Errors in the stream, such as HTTP or network failures, go to
 * the injected RxErrorHandler.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.WalletContract;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class WalletPresenter extends BasePresenter<WalletContract.Model, WalletContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public WalletPresenter(WalletContract.Model model, WalletContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The injected references are dropped after the base cleanup. A getSaving() call after
        // this would pass a null error handler to its subscriber.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Loads the wallet balance when the screen opens.
     */
    public void init() {
        getSaving();
    }

    /**
     * 获取余额
     */
    public void getSaving() {
        // Example: with "abc" saved under "account"/"token" at login, the model receives "Bearer
        // abc".
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.getSaving(token))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.RechargeSavingResponseEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ResponseEntity.RechargeSavingResponseEntity> response) {
                        // A delivered response can still report a failure. In that case only its
                        // message is shown, and the wallet info on screen is left as it was.
                        if (response.isSuccess()) {
                            mRootView.setUserWalletInfo(response.getData());
                        } else {
                            mRootView.showMessage(response.getMsg());
                        }
                    }
                });
    }
}
