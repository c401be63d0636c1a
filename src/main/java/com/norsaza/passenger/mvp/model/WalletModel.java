/*
 * Wallet screen model that fetches recharge saving data. getSaving asks the repository manager
 * held by BaseModel for the CommonService Retrofit interface and returns its Observable as is.
 * Gson and Application arrive by field injection after construction.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.WalletContract;
import com.norsaza.passenger.mvp.model.api.service.CommonService;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class WalletModel extends BaseModel implements WalletContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public WalletModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing these references on destroy lets the model stop holding Gson and the
        // Application; any later use of either field would see null.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<ResponseEntity.RechargeSavingResponseEntity>> getSaving(String productId) {
        // No request is sent until the returned Observable is subscribed. The service is requested
        // from the repository manager on every call.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getSaving(productId);
    }
}
