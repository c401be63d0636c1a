/*
 * Activity-scoped model for payment calls. It sends a taxi payment or a cancellation payment to
 * CommonService, obtained from the repository manager, with the caller's token and request entity.
 * It returns each Observable, wrapping a differently typed BaseResponse, without subscribing. Gson
 * and Application are injected into fields and cleared in onDestroy.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.ChoosePaywayContract;
import com.norsaza.passenger.mvp.model.api.service.CommonService;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * @ClassName ChoosePaywayModel
 */
@ActivityScope
public class ChoosePaywayModel extends BaseModel implements ChoosePaywayContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public ChoosePaywayModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Nulls the injected fields once the base cleanup is done, so they cannot be used after this
     * call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * The token and entity pass through unchanged, and the payload arrives as a
     * PaymentResponseEntity inside BaseResponse.
     */
    @Override
    public Observable<BaseResponse<ResponseEntity.PaymentResponseEntity>> rideTaxiPay(String token, RequestEntity.PaymentRequestEntity entity) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).rideTaxiPay(token, entity);
    }

    /**
     * Uses the same token-plus-entity pattern as rideTaxiPay but with the cancellation request and
     * response types, so the two results cannot be treated as the same type.
     */
    @Override
    public Observable<BaseResponse<ResponseEntity.CancellationPaymentResponseEntity>> rideTaxiCancelPay(String token, RequestEntity.CancelPaymentRequestEntity entity) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).rideTaxiCancelPay(token, entity);
    }

}
