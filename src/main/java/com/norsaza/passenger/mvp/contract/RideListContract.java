/*
 * Contract for a paged ride history, with the same View load-more hooks and loading-all flag as
 * the other list contracts.
 */
package com.norsaza.passenger.mvp.contract;

import android.app.Activity;

import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.SBOuter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface RideListContract {

    interface View extends IView {
        Activity getActivity();

        void startLoadMore();

        void endLoadMore();

        void hasRequest();

        void setIsLoadingAll(boolean b);
    }

    interface Model extends IModel {
        /**
         * Two getRides overloads: this one pages by int page and size and emits
         * RideListResponseEntity, while the other takes a request body and emits a
         * BaseResponse-wrapped RideListSBOuter.
         */
        Observable<ResponseEntity.RideListResponseEntity> getRides(String token, int page, int size);

        Observable<BaseResponse<SBOuter.RideListSBOuter>> getRides(String token, RequestEntity.RideListRequestEntity body);
    }
}
