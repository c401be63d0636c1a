/*
 * Contract for a single ride's detail screen. The Model loads the ride and the current rides,
 * scores or comments on it, loads its existing rating and the tags for a type, and checks and
 * performs an appointment cancel. The View gets success callbacks and the loaded data.
 */
package com.norsaza.passenger.mvp.contract;

import android.app.Activity;

import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.Ride;
import com.norsaza.passenger.mvp.model.entity.SBOuter;
import com.norsaza.passenger.mvp.model.entity.Tag;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface RideDetailContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        Activity getActivity();

        void markContentSuccess();

        android.view.View getRootView();

        void markScoreSuccess(int score);

        /**
         * The same setTags callback serves two cases, and isScore tells the view which one the
         * tags belong to.
         */
        void setTags(List<Tag> response, boolean isScore);

        void setMarkInfo(ResponseEntity.RideMarkResponseEntity markInfoResponseEntity);

        void setRide(Ride ride);

        void showRidePop();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        /**
         * Score and comment go to the same ride id with different request bodies, and both emit an
         * untyped BaseResponse.
         */
        Observable<BaseResponse> rideTaxiMarkScore(String token, long id, RequestEntity.MarkScoreRequestEntity requestEntity);

        Observable<BaseResponse> rideTaxiMarkComment(String token, long id, RequestEntity.MarkCommentRequestEntity requestEntity);

        Observable<ResponseEntity.RideMarkResponseEntity> getRideMark(String token, long rideId);

        Observable<List<Tag>> getTags(String token, String type);

        Observable<BaseResponse<SBOuter.CurrentRideSBOuter>> getCurrentRides(String token);

        Observable<BaseResponse> appointCancelPicked(String token, long rideId);

        /**
         * The caller sends currentTime with the ride id, so the answer depends on the moment the
         * check is made.
         */
        Observable<BaseResponse<SBOuter.CancelRuleSBOuter>> judgeCancelAppoint(String token, long rideId, long currentTime);

        /**
         * Emits a Ride, which is the type that the View's setRide accepts.
         */
        Observable<BaseResponse<Ride>> getRide(String token, long rideId);
    }
}
