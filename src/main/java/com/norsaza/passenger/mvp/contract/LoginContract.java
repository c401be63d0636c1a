package com.norsaza.passenger.mvp.contract;

import android.app.Activity;

import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * Defines login with two mode constants. The view gives its Activity and root view and is notified
 * on success.
 */
public interface LoginContract {
    interface View extends IView {
        /**
         * These values tell the password and code login modes apart, so they must stay distinct.
         */
        int LOGIN_BY_PASSWORD = 0;
        int LOGIN_BY_CODE = 1;

        Activity getActivity();

        void loginSuccess();

        android.view.View getRootView();
    }

    interface Model extends IModel {
        /**
         * This returns the login entity directly, while oneLogin wraps the same type in
         * BaseResponse, so the two results are unpacked differently.
         */
        Observable<ResponseEntity.LoginResponseEntity> loginByPassword(RequestEntity.LoginRequestEntity request);
        Observable<BaseResponse<ResponseEntity.LoginResponseEntity>> oneLogin(RequestEntity.OneLoginRequestEntity requestEntity);
    }
}
