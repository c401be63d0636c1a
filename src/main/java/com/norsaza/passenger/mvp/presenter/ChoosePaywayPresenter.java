/*
 * Starts payment for a ride or for a cancellation fee and passes the server's answer to a payment
 * client chosen by a channel string. init must run first: it installs an AppManager message
 * listener that turns payment result codes into view calls. Both pay methods share the isPaying
 * flag, which is set before the request and cleared in onNext or onError, so a second request is
 * refused in between. A successful response with a non-null state launches no client and closes
 * the view instead.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;
import android.os.Message;

import com.norsaza.passenger.app.GlobalHandlerListener;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.ChoosePaywayContract;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.OtherEntity;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 支付选择支付方式 Presenter
 */
@ActivityScope
public class ChoosePaywayPresenter extends BasePresenter<ChoosePaywayContract.Model, ChoosePaywayContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;
    /**
     * Shared by rideTaxiPay and rideTaxiCancelPay. It is true from the moment either one sends a
     * request until that request's onNext or onError runs.
     */
    boolean isPaying;

    @Inject
    public ChoosePaywayPresenter(ChoosePaywayContract.Model model, ChoosePaywayContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Replaces the listener on the AppManager with one bound to this view. Payment results arrive
     * as messages, so they are not shown if this has not run.
     */
    public void init() {
        globalHandlerListener = new GlobalHandlerListener(mRootView) {
            @Override
            public void handleMessage(AppManager appManager, Message msg) {
                // Codes 201 and 203 both show success and call paySuccess. Codes 202 and 204 show
                // failure with msg.obj's text appended, so those messages need a non-null obj. Any
                // other code goes to the base listener.
                switch (msg.what) {
                    case 201:
                        mRootView.showMessage("支付成功");
                        mRootView.paySuccess();
                        break;
                    case 202:
                        mRootView.showMessage("支付失败" + msg.obj.toString());
                        break;
                    case 203:
                        mRootView.showMessage("支付成功");
                        mRootView.paySuccess();
                        break;
                    case 204:
                        mRootView.showMessage("支付失败" + msg.obj.toString());
                        break;
                    default:
                        super.handleMessage(appManager, msg);
                        break;
                }
            }
        };
        // Dereferences mAppManager, so init must run before onDestroy clears it.
        mAppManager.setHandleListener(globalHandlerListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These are cleared after the base cleanup; later calls to init or to the pay methods
        // would use the null fields.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * 叫车 去支付
     */
    public void rideTaxiPay(final String through, Long couponId, String number) {
        // Rejects a second call while one request is in flight, including one started by
        // rideTaxiCancelPay.
        if (isPaying) {
            mRootView.showMessage("正在拉起支付，请稍后");
            return;
        }
        isPaying = true;
        // The channel is saved to the "pay" store before the request is sent, so it is recorded
        // even when the request fails.
        MMKVUtil.getInstance("pay").put("pay_channel",through);
        // Header value is "Bearer " followed by the token stored in the "account" store.
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.PaymentRequestEntity entity = new RequestEntity.PaymentRequestEntity();
        entity.number = number;
        entity.paidThrough = through;
        // With no coupon, couponId keeps the entity's default value.
        if (couponId != null) entity.couponId = couponId;
        handleWithObservable(mModel.rideTaxiPay(token, entity))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.PaymentResponseEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ResponseEntity.PaymentResponseEntity> response) {
                        // The flag is cleared before any check, so every outcome, including a
                        // failure response, allows a new attempt.
                        isPaying = false;
                        if (response.isSuccess()) {
                            // A null state leads to launching the payment client; any non-null
                            // state closes the view without launching one.
                            if (response.getData().state == null) {
                                // Only the exact strings "alipay", "jybwxapp" and "unionpay"
                                // launch a client; any other value launches nothing and leaves the
                                // view open.
                                if ("alipay".equals(through)) {
                                    LocalUtil.aliPay(response.getData().orderStr, mRootView.getActivity());
                                } else if ("jybwxapp".equals(through)) {
                                    LocalUtil.wxPay(mRootView.getActivity(), new OtherEntity.WechatPayInfo(response.getData()));
                                } else if ("unionpay".equals(through)) {
                                    LocalUtil.unionPay(mRootView.getActivity(), response.getData().tn);
                                }
                            } else {
                                mRootView.killMyself();
                            }
                        } else {
                            // A response that is not a success shows the server's message and
                            // keeps the view open.
                            mRootView.showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On error the flag is cleared and the view is closed, so the user must
                        // start over from the previous screen.
                        isPaying = false;
                        mRootView.killMyself();
                    }
                });
    }


    /**
     * 取消订单、去支付
     */
    public void rideTaxiCancelPay(final String through, String number) {
        // This is the same flag rideTaxiPay uses, so a request from either method blocks both.
        if (isPaying) {
            mRootView.showMessage("正在拉起支付，请稍后");
            return;
        }
        isPaying = true;
        // The channel is recorded before the request, the same way as in rideTaxiPay.
        MMKVUtil.getInstance("pay").put("pay_channel",through);
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        // This request carries no coupon; it sets only the order number and the channel.
        RequestEntity.CancelPaymentRequestEntity entity = new RequestEntity.CancelPaymentRequestEntity();
        entity.number = number;
        entity.paidThrough = through;
        handleWithObservable(mModel.rideTaxiCancelPay(token, entity))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.CancellationPaymentResponseEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ResponseEntity.CancellationPaymentResponseEntity> response) {
                        isPaying = false;
                        if (response.isSuccess()) {
                            // Branches the same way as rideTaxiPay: a null state launches the
                            // client that matches through, and a non-null state closes the view.
                            if (response.getData().state == null) {
                                if ("alipay".equals(through)) {
                                    LocalUtil.aliPay(response.getData().orderStr, mRootView.getActivity());
                                } else if ("jybwxapp".equals(through)) {
                                    LocalUtil.wxPay(mRootView.getActivity(), new OtherEntity.WechatPayInfo(response.getData()));
                                } else if ("unionpay".equals(through)) {
                                    LocalUtil.unionPay(mRootView.getActivity(), response.getData().tn);
                                }
                            } else {
                                mRootView.killMyself();
                            }
                        } else {
                            // Shows the server's message and leaves the view open, with isPaying
                            // already cleared for a retry.
                            mRootView.showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Clears the flag and closes the view, the same as the error path of
                        // rideTaxiPay.
                        isPaying = false;
                        mRootView.killMyself();
                    }
                });
    }

}
