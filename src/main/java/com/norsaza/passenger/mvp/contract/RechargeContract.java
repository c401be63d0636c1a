/*
 * Contract for recharging. The Model starts a recharge, issues it from the start response, loads
 * recharge benefits, and fetches an ad for a city and slot. The View shows the benefit list and
 * the ad.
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

import java.util.List;

public interface RechargeContract {

    interface View extends IView {
        Activity getActivity();

        void setRechargeBenefit(List<ResponseEntity.RechargeResponseEntity> response);

        void setAd(ResponseEntity.AdResponseEntity adResponseEntity);
    }

    interface Model extends IModel {
        Observable<ResponseEntity.RechargeInitResponseEntity> initRecharge(RequestEntity.RechargeInitRequestEntity requestEntity, String token);

        /**
         * Takes the RechargeInitResponseEntity that initRecharge emits, so initRecharge has to
         * complete before this call can be built.
         */
        Observable<ResponseEntity.RechargeIssueResponseEntity> issueRecharge(ResponseEntity.RechargeInitResponseEntity resultRechargeInit, String token);

        /**
         * Emits a list of ads, while the View's setAd takes a single entity, so one of them has to
         * be picked first.
         */
        Observable<List<ResponseEntity.AdResponseEntity>> getAd(String token, String city, String adSaltRecharge);

        Observable<BaseResponse<SBOuter.SBRechargeList>> getRechargeBenefit(String token);
    }
}
