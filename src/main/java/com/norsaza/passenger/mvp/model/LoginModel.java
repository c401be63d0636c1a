/*
 * Login model that sends the loginByPassword and oneLogin requests through the CommonService
 * Retrofit interface obtained from the repository manager and returns the service's Observables
 * unchanged.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.LoginContract;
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
public class LoginModel extends BaseModel implements LoginContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The login requests read neither field, so clearing them does not change what those
        // methods send.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseEntity.LoginResponseEntity> loginByPassword(RequestEntity.LoginRequestEntity body) {
        // This call emits LoginResponseEntity directly, while oneLogin wraps the same entity in
        // BaseResponse, so callers unpack the two results differently.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).loginByPassword(body);
    }


    @Override
    public Observable<BaseResponse<ResponseEntity.LoginResponseEntity>> oneLogin(RequestEntity.OneLoginRequestEntity body) {
        // The service is looked up again on each call, and the body is passed through as given.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).oneLogin(body);
    }
}
