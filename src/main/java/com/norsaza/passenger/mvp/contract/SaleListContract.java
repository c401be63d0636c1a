/*
 * Contract for a sale list. The View has load-more start and end hooks but no loading-all flag,
 * and the Model fetches the whole list with only a token.
 */
package com.norsaza.passenger.mvp.contract;

import android.app.Activity;

import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface SaleListContract {

    interface View extends IView {

        Activity getActivity();

        void startLoadMore();

        void endLoadMore();

        void hasRequest();
    }

    interface Model extends IModel {

        /**
         * Has no paging parameters, unlike the other list contracts' requests.
         */
        Observable<ResponseEntity.SaleListResponseEntity> getSaleList(String token);

    }

}
