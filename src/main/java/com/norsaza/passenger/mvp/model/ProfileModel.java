/*
 * Backs the profile screen. Each method forwards to the CommonService Retrofit interface via the
 * repository manager and returns its Observable as is. The calls cover an upload token, reading
 * and updating the user, logout and a version check. Gson and Application are field-injected after
 * construction and nulled in onDestroy; no request method reads them.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.ProfileContract;
import com.norsaza.passenger.mvp.model.api.service.CommonService;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.User;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class ProfileModel extends BaseModel implements ProfileContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public ProfileModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped after the base cleanup, so a destroyed model keeps neither Gson nor the
        // Application reachable.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseEntity.QiNiuTokenResponseEntity> getQiNiuToken(String token) {
        // The token entity is returned bare, without a BaseResponse wrapper.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getQiNiuToken(token);
    }

    @Override
    public Observable<User> getUser(String token) {
        // Same service call as Main2Model.getUser, returning a bare User.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getUser(token);
    }

    @Override
    public Observable<ResponseEntity.NoBodyResponseEntity> putUser(User user, String token) {
        // The user goes first and the token second. The NoBodyResponseEntity reply carries no user
        // data, so a fresh copy needs getUser.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).putUser(user, token);
    }

    @Override
    public Observable<ResponseEntity.NoBodyResponseEntity> logout(String token) {
        // This method only sends the request and clears nothing locally. Any stored token or
        // session data is left for the caller.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).logout(token);
    }

    //check version
    @Override
    public Observable<BaseResponse<ResponseEntity.Version>> checkAppVersion(String token, RequestEntity.CheckVersionRequestEntity requestEntity) {
        // Same service method and request body as Main2Model.checkAppVersion.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).checkAppVersion(token, requestEntity);
    }
}
