/*
 * Declares Model calls that change a password, request an SMS code for a given code type, change
 * the mobile number with a code, update the user record and set a password, each returned as an
 * RxJava Observable, plus one View callback for a successful SMS verification.
 */
package com.norsaza.passenger.mvp.contract;

import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.User;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * @ClassName UpdateProfileContract
 */
public interface UpdateProfileContract {

    interface Model extends IModel {
        Observable<ResponseEntity.NoBodyResponseEntity> changePassword(RequestEntity.ChangePasswordRequestEntity request, String token);
        Observable<ResponseEntity.NoBodyResponseEntity> smsVerify(RequestEntity.MobileRequestEntity mobileNumber, String codeType);
        Observable<ResponseEntity.NoBodyResponseEntity> changeMobile(RequestEntity.MobileRequestEntity entity, String token,String code);
        Observable<ResponseEntity.NoBodyResponseEntity> putUser(User request, String token);
        /**
         * Unlike the other calls, this one takes the token first and yields a plain BaseResponse
         * rather than a NoBodyResponseEntity, so callers read its result differently.
         */
        Observable<BaseResponse> setPassword(String token, RequestEntity.SetPasswordEntity request);
    }

    interface View extends IView {
        void smsVerifySuccess();
    }
}
