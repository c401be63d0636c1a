/*
 * Supplies the start screen with two network calls, password login and ad lookup. Each is
 * forwarded unchanged to the CommonService Retrofit interface obtained from the repository manager
 * held by BaseModel. Gson and Application are field-injected after construction and cleared in
 * onDestroy.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.StartContract;
import com.norsaza.passenger.mvp.model.api.service.CommonService;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class StartModel extends BaseModel implements StartContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public StartModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * The only call in this model with no token argument; the login entity is sent as is.
     */
    @Override
    public Observable<ResponseEntity.LoginResponseEntity> loginByPassword(RequestEntity.LoginRequestEntity entity) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .loginByPassword(entity);
    }

    @Override
    public Observable<List<ResponseEntity.AdResponseEntity>> getAd(String token, String cityCode, String type) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .getAd(token, cityCode, type);
    }
}
