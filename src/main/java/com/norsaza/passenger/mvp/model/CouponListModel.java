/*
 * Coupon list model that forwards two coupon requests to the CommonService Retrofit interface
 * taken from the repository manager. It passes the caller's JSON string through unchanged and
 * returns the service's Observable.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.CouponListContract;
import com.norsaza.passenger.mvp.model.api.service.CommonService;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class CouponListModel extends BaseModel implements CouponListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public CouponListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The request methods read only mRepositoryManager, so clearing these fields after the
        // base cleanup does not affect them.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<ResponseEntity.ChooseCouponResponseEntity>> couponEffective(String requestDataJsonString) {
        // The service is fetched on every call, and the request is not sent until the returned
        // Observable is subscribed.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).couponEffective(requestDataJsonString);
    }

    @Override
    public Observable<BaseResponse<ResponseEntity.CouponList>> coupon(String requestDataJsonString) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).coupon(requestDataJsonString);
    }
}
