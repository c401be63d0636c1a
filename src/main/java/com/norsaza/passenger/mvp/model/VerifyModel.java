/*
 * Offers one network call, login by SMS code. loginByCode fetches the CommonService Retrofit
 * interface from the repository manager in BaseModel and returns its Observable, with the mobile
 * entity and code forwarded unchanged. Gson and Application are injected into fields after
 * construction and set to null in onDestroy.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.VerifyContract;
import com.norsaza.passenger.mvp.model.api.service.CommonService;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class VerifyModel extends BaseModel implements VerifyContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public VerifyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseEntity.LoginResponseEntity> loginByCode(RequestEntity.MobileRequestEntity mobileRequestEntity, String code) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .loginByCode(mobileRequestEntity, code);
    }
}
