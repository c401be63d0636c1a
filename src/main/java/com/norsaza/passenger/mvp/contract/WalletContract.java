/*
 * Declares a Model that fetches saving data for a token, wrapped in BaseResponse inside an
 * Observable, and a View that receives the bare RechargeSavingResponseEntity.
 */
package com.norsaza.passenger.mvp.contract;

import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * @ClassName WalletContract
 */
public interface WalletContract {

    interface Model extends IModel {
        Observable<BaseResponse<ResponseEntity.RechargeSavingResponseEntity>> getSaving(String token);
    }

    interface View extends IView {
        void setUserWalletInfo(ResponseEntity.RechargeSavingResponseEntity info);
    }
}
