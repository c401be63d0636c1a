/*
 * Contract for paying a ride by scanning a code. The Model sets up the scanned ride and then pays
 * for it. The View can restart the scan, show the ride, and report payment success.
 */
package com.norsaza.passenger.mvp.contract;

import android.app.Activity;

import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface ScanCodePayContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        Activity getActivity();

        android.view.View getRootView();

        void reScan();

        void initRide(ResponseEntity.ScanPayRide ride);

        void paySuccess();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        /**
         * Emits the same ResponseEntity.ScanPayRide type that the View's initRide takes.
         */
        Observable<BaseResponse<ResponseEntity.ScanPayRide>> initScanRide(String token, RequestEntity.ScanPayRide body);

        Observable<BaseResponse<ResponseEntity.ScanPayOrder>> payScanRide(String token, RequestEntity.ScanPayOrder body);
    }
}
