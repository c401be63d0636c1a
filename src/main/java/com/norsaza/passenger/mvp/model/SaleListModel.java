/*
 * Data access for the sale list. getSaleList forwards the token to the CommonService from the
 * repository manager and returns its Observable, while onDestroy clears the injected Gson and
 * Application.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.SaleListContract;
import com.norsaza.passenger.mvp.model.api.service.CommonService;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class SaleListModel extends BaseModel implements SaleListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public SaleListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The superclass teardown runs first. After it, mGson and mApplication are null on this
        // instance.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseEntity.SaleListResponseEntity> getSaleList(String token) {
        // No scheduling or error handling is added here, so the caller controls threading and
        // subscription.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getSaleList(token);
    }
}
