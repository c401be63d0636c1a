/*
 * Defines a cancel-reason exchange. The model fetches reason categories wrapped in BaseResponse
 * and submits the chosen reason, and the view receives the categories as a list.
 */
package com.norsaza.passenger.mvp.contract;

import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.CancelCategory;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface CancelReasonContract {
    interface View extends IView {
        void setReasons(List<CancelCategory> cancelCategories);
    }

    interface Model extends IModel {
        Observable<BaseResponse<ResponseEntity.CancelReasonResponse>> getCancelReason(String url);

        /**
         * The reply is a raw BaseResponse with no typed payload, so callers can read only its
         * generic fields.
         */
        Observable<BaseResponse> putCancelReason(String url, RequestEntity.CancelReason cancelreason);
    }
}
