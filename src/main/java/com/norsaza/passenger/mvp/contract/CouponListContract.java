/*
 * Defines the coupon list. The model has two url-based calls, one returning the coupons that can
 * be used and one returning the full coupon list, and the view offers paging and loading-state
 * hooks and its hosting Activity.
 */
package com.norsaza.passenger.mvp.contract;

import android.app.Activity;

import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * 优惠券列表展示，选择可用的优惠券
 */
public interface CouponListContract {
    interface View extends IView {
        void startLoadMore();
        void endLoadMore();
        void hasRequest();
        void setIsLoadingAll(boolean isLoadingAll);

        Activity getActivity();
    }

    interface Model extends IModel {
        /**
         * The result type differs from coupon(), so each call gives a differently shaped payload
         * wrapped in BaseResponse.
         */
        Observable<BaseResponse<ResponseEntity.ChooseCouponResponseEntity>> couponEffective(String url);
        Observable<BaseResponse<ResponseEntity.CouponList>> coupon(String url);
    }
}
