/*
 * Contract for the screen that tracks a ride from its live state through payment or cancellation,
 * then rating. The Model requests ride state, taxi location, cancellation checks and fees, payment
 * calculation and payment, rewards, gifts and red packets. The View receives each of these
 * results, along with pushed MQTT ride updates and QiNiu upload callbacks. Response shapes vary:
 * some methods wrap their payload in BaseResponse, others emit bare entities, a List, or a raw
 * String.
 */
package com.norsaza.passenger.mvp.contract;

import android.app.Activity;

import com.amap.api.maps.model.LatLng;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.norsaza.passenger.mvp.model.entity.Order;
import com.norsaza.passenger.mvp.model.entity.OtherEntity;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.Ride;
import com.norsaza.passenger.mvp.model.entity.Tag;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.jess.arms.widget.CustomPopupWindow;

import io.reactivex.Observable;

import java.util.List;

public interface ShowRideContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        android.view.View getRootView();

        void setRideData(Ride ride);

        void setTags(List<Tag> response);

        /**
         * Takes the ride id with the state, so the view can check the update against the ride it
         * is showing.
         */
        void setRideStatus(long rideId, EnumEntity.RideState rideState);

        void markScoreSuccess(int score);

        void markContentSuccess();

        /**
         * Receives an Order rather than a Ride once the ride is complete.
         */
        void completeRide(Order order);

        void setRedpacketAmount(String total);

        void setRideInfoTips(ResponseEntity.RideCancelInfoResponseEntity response);

        /**
         * The ride id here is an int, while the Model methods take ride ids as long.
         */
        void showCancelPop(boolean overtime, String category, int rideId);

        void setAppointCancelPop(CustomPopupWindow popupWindow);

        /**
         * Takes an AMap LatLng, not the TaxiLocationInfoResponseEntity that getTaxiLocate emits.
         */
        void addTaxiLocate(LatLng latLng);

        /**
         * getComputePayment and getRide return void, so they ask the view to start work instead of
         * returning values.
         */
        void getComputePayment();

        void setComputePayment(ResponseEntity.PaymentComputeResponseEntity response);

        void setRidePoints(String ridePoints);

        void setComputeCancelPayment(ResponseEntity.CancellationPaymentComputeResponseEntity response);

        void getRide();

        /**
         * updateRideData and showPop take MQTT payloads, which reach the view alongside the
         * Model's HTTP results rather than from them.
         */
        void updateRideData(OtherEntity.MQTTRideOrder data);

        void showPop(OtherEntity.MQTTRideState data);

        void showLoading(int process);

        void setOrderReward(ResponseEntity.OrderSaleRewardResponseEntity marketingEntity);

        void showGifts(ResponseEntity.SaleGiftsResponseEntity body);

        /**
         * Same three upload callbacks as ProfileContract.View, with the same parameter shapes.
         */
        void setQiNiuToken(String qiNiuToken, String qiNiuAvatarUrl, long qiNiuTokenExpired);

        void setUploadProgress(int progress);

        void uploadSuccess(OtherEntity.QiNiuUploadCompletion completion);

        Activity getActivity();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        //every method to need do some http request
        Observable<BaseResponse<Ride>> getRide(String token, long rideId);

        /**
         * Emits a bare List of tags with no BaseResponse wrapper, unlike getRide.
         */
        Observable<List<Tag>> getTags(String token, String category);

        Observable<ResponseEntity.RideStateResponseEntity> checkRideState(String token, long rideId);

        Observable<BaseResponse> rideTaxiMarkScore(String token, long id, RequestEntity.MarkScoreRequestEntity body);

        Observable<BaseResponse> rideTaxiMarkComment(String token, long id, RequestEntity.MarkCommentRequestEntity body);

        Observable<BaseResponse> feedbackRide(String token, RequestEntity.RideId entity);

        /**
         * Takes the ride id as a String, and emits a raw String rather than an entity.
         */
        Observable<String> getSaleRedpacket(String token, String rideId, String categoryCode);

        Observable<ResponseEntity.RideCancelInfoResponseEntity> getCancelInfo(String token);

        Observable<BaseResponse<ResponseEntity.QueryPaymentStateResponseEntity>> queryPaymentState(String token, RequestEntity.QueryPaymentStateRequestEntity body);

        /**
         * rideCancel and judgeCancel take the same RideCancelInfo body but emit different response
         * types.
         */
        Observable<BaseResponse<ResponseEntity.CancelResponse>> rideCancel(String token, RequestEntity.RideCancelInfo body);

        Observable<BaseResponse<ResponseEntity.JudgeCancelResponse>> judgeCancel(String token, RequestEntity.RideCancelInfo body);

        /**
         * Emits the type that the View's setComputeCancelPayment takes.
         */
        Observable<ResponseEntity.CancellationPaymentComputeResponseEntity> computeCancellationPayment(String token, long id);

        /**
         * Overloaded by request type with the computePayment at the line marked 687 below; both
         * emit PaymentComputeResponseEntity, so setComputePayment can handle either result.
         */
        Observable<ResponseEntity.PaymentComputeResponseEntity> computePayment(String token, RequestEntity.PaymentComputeRequestEntity entity);

        Observable<ResponseEntity.PaymentResponseEntity> payForRide(String token, RequestEntity.PaymentRequestEntity body);

        /**
         * Takes a CancelPaymentRequestEntity and emits its own response type, separate from
         * payForRide.
         */
        Observable<ResponseEntity.CancellationPaymentResponseEntity> payForRideCancellation(String token, RequestEntity.CancelPaymentRequestEntity body);

        Observable<ResponseEntity.TaxiLocationInfoResponseEntity> getTaxiLocate(String token, long rideId);

        Observable<ResponseEntity.PaymentComputeResponseEntity> computePayment(String token, RequestEntity.PaymentComputeWithoutCouponIdRequestEntity body);

        /**
         * Emits CustomerPoints wrapped in BaseResponse, while the View's setRidePoints takes a
         * plain String.
         */
        Observable<BaseResponse<ResponseEntity.CustomerPoints>> ridePoint(String token, long rideId);

        Observable<ResponseEntity.OrderSaleRewardResponseEntity> getOrderReward(String token, long id, String type);

        /**
         * Besides the ride id, it takes an OtherEntity.Item as the request body.
         */
        Observable<ResponseEntity.SaleGiftsResponseEntity> getSaleGifts(String token, long id, OtherEntity.Item body);

        Observable<ResponseEntity.RedpacketSaleResponseEntity> getRedpacketSale(String token, String cityCode);
    }
}
