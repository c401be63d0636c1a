/*
 * Contract for the profile screen. The Model loads and saves the User, logs out, fetches an upload
 * token for QiNiu, and checks the app version. The View receives the user, the token with its
 * avatar URL and expiry, upload progress, completion, and version info.
 */
package com.norsaza.passenger.mvp.contract;

import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.OtherEntity;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.User;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface ProfileContract {

    interface View extends IView {
        void setUserInfo(User user);

        /**
         * The expiry is a long, which the view can compare against the current time before it
         * reuses the token.
         */
        void setQiNiuToken(String qiNiuToken, String qiNiuAvatarUrl, long qiNiuTokenExpired);

        /**
         * Progress is an int, which keeps repeated updates during an upload cheap to send.
         */
        void setUploadProgress(int progress);

        void uploadSuccess(OtherEntity.QiNiuUploadCompletion completion);

        void checkVersion(ResponseEntity.Version version);
    }

    interface Model extends IModel {
        Observable<User> getUser(String token);

        /**
         * logout and putUser emit a NoBodyResponseEntity, so only success or failure is reported.
         */
        Observable<ResponseEntity.NoBodyResponseEntity> logout(String token);

        Observable<ResponseEntity.NoBodyResponseEntity> putUser(User user, String token);

        Observable<ResponseEntity.QiNiuTokenResponseEntity> getQiNiuToken(String token);

        Observable<BaseResponse<ResponseEntity.Version>> checkAppVersion(String token, RequestEntity.CheckVersionRequestEntity body);
    }
}
