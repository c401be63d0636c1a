/*
 * Declares a Model that logs in with a mobile entity plus a verification code, and a View that
 * exposes its root view and Activity and receives error tips, login success, a sign-up Intent and
 * a cancelCdt call.
 */
package com.norsaza.passenger.mvp.contract;

import android.app.Activity;
import android.content.Intent;

import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * @ClassName VerifyContract
 */
public interface VerifyContract {

    interface Model extends IModel {
        Observable<ResponseEntity.LoginResponseEntity> loginByCode(RequestEntity.MobileRequestEntity entity, String VerifyCode);
    }

    interface View extends IView {

        void setErrorTips(int errorTips);

        android.view.View getRootView();

        Activity getActivity();

        void loginSuccess();

        void signUp(Intent intent);

        void cancelCdt();
    }
}
