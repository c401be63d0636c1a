/*
 * Activity-scoped model for cancellation reasons. It fetches the reason data for a type string and
 * submits a chosen CancelReason for the same kind of type, both through CommonService obtained
 * from the repository manager, and returns the Observables as they are. Injected Gson and
 * Application fields are released in onDestroy.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.CancelReasonContract;
import com.norsaza.passenger.mvp.model.api.service.CommonService;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class CancelReasonModel extends BaseModel implements CancelReasonContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public CancelReasonModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Drops the injected references after the base cleanup, so any later use of them would fail
     * with NullPointerException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * The type string goes to the service unchanged, and no token is passed on this call.
     */
    @Override
    public Observable<BaseResponse<ResponseEntity.CancelReasonResponse>> getCancelReason(String type) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getCancelReason(type);
    }

    /**
     * Returns a plain BaseResponse with no payload type, unlike the typed result of
     * getCancelReason, so callers can check only the envelope.
     */
    @Override
    public Observable<BaseResponse> putCancelReason(String type, RequestEntity.CancelReason entity) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).putCancelReason(type, entity);
    }
}
