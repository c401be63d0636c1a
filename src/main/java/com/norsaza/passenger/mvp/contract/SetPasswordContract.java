/*
 * Contract for setting a password, used both for resetting a password and for registering. The
 * View learns when registration succeeds and can trigger a location lookup.
 */
package com.norsaza.passenger.mvp.contract;

import android.app.Activity;

import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface SetPasswordContract {

    interface View extends IView {
        void registerSuccess();

        Activity getActivity();

        void getLocation();

        android.view.View getRootView();
    }

    interface Model extends IModel {
        /**
         * Emits a NoBodyResponseEntity, so a caller only learns whether the reset succeeded.
         */
        Observable<ResponseEntity.NoBodyResponseEntity> resetPassword(RequestEntity.LoginRequestEntity requestEntity, String token);

        Observable<BaseResponse<ResponseEntity.RegisterResponseEntity>> register(RequestEntity.RegisterRequestEntity requestEntity, String token);

        /**
         * The only method here with no token; it takes just a mobile request body.
         */
        Observable<BaseResponse<ResponseEntity.LoginResponseEntity>> getLogoutState(RequestEntity.MobileRequestEntity body);
    }
}
