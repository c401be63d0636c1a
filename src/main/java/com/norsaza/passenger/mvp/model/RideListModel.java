/*
 * Ride-history data access. Both getRides overloads take CommonService from the repository manager
 * and return its Observable unchanged, and onDestroy clears the injected Gson and Application.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.RideListContract;
import com.norsaza.passenger.mvp.model.api.service.CommonService;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.SBOuter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class RideListModel extends BaseModel implements RideListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public RideListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The superclass teardown runs before the two fields are set to null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseEntity.RideListResponseEntity> getRides(String token, int page, int pageSize) {
        // This is the paged form: page and pageSize go straight to the service with no range check
        // here. The result is a ResponseEntity.RideListResponseEntity, not a BaseResponse wrapper.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getRides(token, page, pageSize);
    }

    @Override
    public Observable<BaseResponse<SBOuter.RideListSBOuter>> getRides(String token, RequestEntity.RideListRequestEntity rideListRequestEntity) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getRides(token, rideListRequestEntity);
    }
}
