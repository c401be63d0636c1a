/*
 * Activity-scoped model behind ScanCodePayContract that forwards the two scan-payment requests to
 * the network layer. Each method looks up the CommonService Retrofit interface through the
 * inherited repository manager and returns its Observable untouched, leaving subscription,
 * threading and error handling to the caller.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.ScanCodePayContract;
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
public class ScanCodePayModel extends BaseModel implements ScanCodePayContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public ScanCodePayModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Drops the injected references after the base cleanup; any later use of mGson or mApplication
     * meets null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<ResponseEntity.ScanPayRide>> initScanRide(String token, RequestEntity.ScanPayRide entity) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).initScanRide(token, entity);
    }

    /**
     * Same route as initScanRide, but for the payment step with a ScanPayOrder body.
     */
    @Override
    public Observable<BaseResponse<ResponseEntity.ScanPayOrder>> payScanRide(String token, RequestEntity.ScanPayOrder entity) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).payScanRide(token, entity);
    }
}
