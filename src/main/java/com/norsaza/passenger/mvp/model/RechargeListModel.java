/*
 * Data access for the recharge-list screen. It implements RechargeDetailContract.Model by
 * forwarding getRechargeList to the CommonService taken from the repository manager, and it drops
 * its injected Gson and Application in onDestroy.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.RechargeDetailContract;
import com.norsaza.passenger.mvp.model.api.service.CommonService;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class RechargeListModel extends BaseModel implements RechargeDetailContract.Model {
    /**
     * Package-private so RechargeListModel_MembersInjector can assign it after construction. It is
     * null before that injection runs and again after onDestroy.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public RechargeListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The superclass teardown runs before the two injected fields are nulled.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseEntity.RechargeListResponseEntity> getRechargeList(RequestEntity.RechargeListRequestEntity requestEntity, final String token) {
        // The service Observable is returned as is, with no scheduler or error handling added, so
        // the caller decides threading and when to subscribe.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getRechargeList(requestEntity, token);
    }
}
