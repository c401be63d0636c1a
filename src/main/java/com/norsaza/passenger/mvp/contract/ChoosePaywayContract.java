/*
 * Covers choosing a payment method and paying. The model offers two calls, one for a ride payment
 * and one for a cancellation payment, each with its own request and response entity. The view
 * supplies its Activity and is told when payment succeeds.
 */
package com.norsaza.passenger.mvp.contract;

import android.app.Activity;

import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * 支付方式选择和最终的支付
 */
public interface ChoosePaywayContract {
    interface View extends IView {
        Activity getActivity();

        void paySuccess();
    }

    interface Model extends IModel {
        Observable<BaseResponse<ResponseEntity.PaymentResponseEntity>> rideTaxiPay(String url, RequestEntity.PaymentRequestEntity body);

        /**
         * This takes a different request and response type from rideTaxiPay, so the two payment
         * kinds cannot be swapped.
         */
        Observable<BaseResponse<ResponseEntity.CancellationPaymentResponseEntity>> rideTaxiCancelPay(String url, RequestEntity.CancelPaymentRequestEntity body);
    }
}
