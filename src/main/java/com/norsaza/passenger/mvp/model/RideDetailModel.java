/*
 * Network layer behind the ride-detail screen. Every RideDetailContract.Model method takes
 * CommonService from the repository manager and returns its Observable untouched, so the model
 * holds no ride state and each call stands alone. The calls cover loading a ride and the current
 * rides, the rating and tags, judging and cancelling an appointment, and sending a score or
 * comment. Gson and Application are injected into fields after construction and released in
 * onDestroy.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.RideDetailContract;
import com.norsaza.passenger.mvp.model.api.service.CommonService;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.Ride;
import com.norsaza.passenger.mvp.model.entity.SBOuter;
import com.norsaza.passenger.mvp.model.entity.Tag;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class RideDetailModel extends BaseModel implements RideDetailContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public RideDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The superclass teardown runs first, then both injected fields are nulled. Later use of
        // them on this instance sees null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseEntity.RideMarkResponseEntity> getRideMark(String token, long rideId) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getRideMark(token, rideId);
    }

    @Override
    public Observable<List<Tag>> getTags(String token, String type) {
        // type is passed through as a plain string, and the model neither checks nor maps it.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getTags(token, type);
    }

    @Override
    public Observable<BaseResponse<SBOuter.CancelRuleSBOuter>> judgeCancelAppoint(String token, long passengerId, long appointId) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).judgeCancelAppoint(token, passengerId, appointId);
    }

    @Override
    public Observable<BaseResponse> appointCancelPicked(String token, long rideId) {
        // Emits a raw BaseResponse with no typed payload, so a caller gets no typed body from this
        // call.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).appointCancelPicked(token, rideId);
    }

    @Override
    public Observable<BaseResponse<Ride>> getRide(String token, long rideId) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getRide(token, rideId);
    }

    @Override
    public Observable<BaseResponse<SBOuter.CurrentRideSBOuter>> getCurrentRides(String token) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getCurrentRides(token);
    }

    @Override
    public Observable<BaseResponse> rideTaxiMarkScore(String token, long rideId, RequestEntity.MarkScoreRequestEntity markScoreRequestEntity) {
        // The score and the comment go through separate calls with separate request entities, and
        // both identify the ride by rideId.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).rideTaxiMarkScore(token, rideId, markScoreRequestEntity);
    }

    @Override
    public Observable<BaseResponse> rideTaxiMarkComment(String token, long rideId, RequestEntity.MarkCommentRequestEntity markCommentRequestEntity) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).rideTaxiMarkComment(token, rideId, markCommentRequestEntity);
    }
}
