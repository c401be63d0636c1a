/*
 * Collects the profile-editing network calls: updating the user, sending an SMS check, changing
 * the mobile number and password, and setting a password. Each method obtains the CommonService
 * Retrofit interface from the repository manager held by BaseModel. It returns that interface's
 * Observable with the arguments forwarded unchanged and in the same order. The Gson and
 * Application fields are injected after construction and set to null in onDestroy.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.UpdateProfileContract;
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
public class UpdateProfileModel extends BaseModel implements UpdateProfileContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public UpdateProfileModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * The token comes after the body here, the reverse of setPassword, which puts the token first.
     */
    @Override
    public Observable<ResponseEntity.NoBodyResponseEntity> putUser(User user, String token) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .putUser(user, token);
    }

    /**
     * Takes a foreground string instead of a token and passes it on untouched along with the
     * mobile entity.
     */
    @Override
    public Observable<ResponseEntity.NoBodyResponseEntity> smsVerify(RequestEntity.MobileRequestEntity body, String foreground) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .smsVerify(body, foreground);
    }

    /**
     * Body, token and code reach CommonService in this same order, so a swap in the interface
     * signature would compile only if the types still line up.
     */
    @Override
    public Observable<ResponseEntity.NoBodyResponseEntity> changeMobile(RequestEntity.MobileRequestEntity body, String token, String code) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .changeMobile(body, token, code);
    }

    @Override
    public Observable<ResponseEntity.NoBodyResponseEntity> changePassword(RequestEntity.ChangePasswordRequestEntity body, String foreground) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .changePassword(body, foreground);
    }

    /**
     * Returns an untyped BaseResponse rather than the NoBodyResponseEntity the other calls in this
     * model use.
     */
    @Override
    public Observable<BaseResponse> setPassword(String token, RequestEntity.SetPasswordEntity password) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .setPassword(token, password);
    }
}
