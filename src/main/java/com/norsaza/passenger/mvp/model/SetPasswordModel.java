/*
 * Activity-scoped model behind SetPasswordContract that forwards registration, password reset and
 * a logout-state query to CommonService. Each method fetches the Retrofit service from the
 * inherited repository manager on every call and hands back its Observable without subscribing or
 * transforming it.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.SetPasswordContract;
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
public class SetPasswordModel extends BaseModel implements SetPasswordContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public SetPasswordModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Nulls the injected references once the base cleanup has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * Entity and token are passed to CommonService.register in the same order they arrive; the
     * reply comes wrapped in BaseResponse.
     */
    @Override
    public Observable<BaseResponse<ResponseEntity.RegisterResponseEntity>> register(RequestEntity.RegisterRequestEntity entity,
                                                                                    String token) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).register(entity, token);
    }

    /**
     * Unlike the other two calls, the result type is NoBodyResponseEntity directly rather than a
     * BaseResponse wrapper.
     */
    @Override
    public Observable<ResponseEntity.NoBodyResponseEntity> resetPassword(RequestEntity.LoginRequestEntity entity,
                                                                         String token) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).resetPassword(entity, token);
    }

    /**
     * Takes no token; only the mobile request entity is sent.
     */
    @Override
    public Observable<BaseResponse<ResponseEntity.LoginResponseEntity>> getLogoutState(RequestEntity.MobileRequestEntity entity) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getLogoutState(entity);
    }
}
