/*
 * Loads the list of cancellation reasons and reports the one chosen for an order. Both requests go
 * through the model with a bearer token read from the "account" MMKV store. getCancelReason passes
 * the returned options to the view only when the response reports success. putCancelReason sends
 * the choice and discards the outcome. onDestroy clears the injected helpers after the base
 * cleanup, so neither request method may run after it, since both hand mErrorHandler to their
 * subscriber.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.CancelReasonContract;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.CancelReason;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 选择取消原因 Presenter
 */
@ActivityScope
public class CancelReasonPresenter extends BasePresenter<CancelReasonContract.Model, CancelReasonContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public CancelReasonPresenter(CancelReasonContract.Model model, CancelReasonContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These are cleared only after super.onDestroy, so the base cleanup still has the injected
        // fields available.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * 获取取消原因
     */
    public void getCancelReason() {
        // The header is the stored token prefixed with "Bearer "; a stored value abc gives "Bearer
        // abc".
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        // Failures reach mErrorHandler through ErrorHandleSubscriber, and the view is not touched
        // on that path.
        handleWithObservable(mModel.getCancelReason(token))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.CancelReasonResponse>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ResponseEntity.CancelReasonResponse> response) {
                        // On a response that is not a success, nothing is sent to the view, so it
                        // keeps whatever reasons it already shows.
                        if (response.isSuccess()) {
                            mRootView.setReasons(response.getData().options);
                        }
                    }
                });
    }

    /**
     * 上报取消原因，id 为 0 时按自定义原因提交
     */
    public void putCancelReason(CancelReason reason, long order_id) {
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        // An id of 0 becomes a null id, so only the text identifies the reason. For example, id 0
        // with text "late" sends (null, order_id, "late"), while id 3 sends (3, order_id, its
        // text).
        RequestEntity.CancelReason cancelReason =
                new RequestEntity.CancelReason(reason.getId() == 0 ? null : Integer.valueOf(reason.getId()),
                        order_id, reason.getReason());
        // Both callbacks are empty, and overriding onError replaces the subscriber's default use
        // of mErrorHandler, so neither success nor failure is reported here.
        handleWithObservableInIo(mModel.putCancelReason(token, cancelReason))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }

}
