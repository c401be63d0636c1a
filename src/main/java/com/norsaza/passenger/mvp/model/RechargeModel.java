/*
 * Network access for the recharge screen. Each RechargeContract.Model method takes CommonService
 * from the repository manager and returns that service's Observable as is, covering starting and
 * issuing a recharge, the benefit lookup and ads. The injected Gson and Application are set after
 * construction and cleared in onDestroy.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.RechargeContract;
import com.norsaza.passenger.mvp.model.api.service.CommonService;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.SBOuter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class RechargeModel extends BaseModel implements RechargeContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public RechargeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The superclass teardown runs before the fields are cleared. Any later use of mGson or
        // mApplication on this instance sees null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseEntity.RechargeInitResponseEntity> initRecharge(RequestEntity.RechargeInitRequestEntity rechargeRechargeRequestEntity, String token) {
        // The token goes last here but first in getAd, and each call passes its arguments in the
        // order CommonService declares them.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).initRecharge(rechargeRechargeRequestEntity, token);
    }

    @Override
    public Observable<ResponseEntity.RechargeIssueResponseEntity> issueRecharge(ResponseEntity.RechargeInitResponseEntity entity, String token) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).issueRecharge(entity, token);
    }

    @Override
    public Observable<BaseResponse<SBOuter.SBRechargeList>> getRechargeBenefit(String token) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getRechargeBenefit(token);
    }

    @Override
    public Observable<List<ResponseEntity.AdResponseEntity>> getAd(String token, String cityCode, String adLocation) {
        // cityCode and adLocation pass through unchanged. The result is a plain list of ad
        // entities with no BaseResponse wrapper, unlike getRechargeBenefit.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getAd(token, cityCode, adLocation);
    }
}
