/*
 * Declares the Model and View halves of a jess.arms MVP contract. The Model side sends server
 * requests and returns each result as an RxJava Observable. These requests cover nearby taxis,
 * fare estimates, coupons, the wallet, notifications, ads, weather, version checks, and placing or
 * cancelling rides. The View side is the set of callbacks that take those results back to the
 * screen. All but 4 Model methods take a session token first. Every Model method except
 * getIndexAd, putUserCity and getUser wraps its payload in BaseResponse, so callers unwrap those
 * three differently.
 */
package com.norsaza.passenger.mvp.contract;

import android.app.Activity;
import android.content.Intent;

import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.Call;
import com.norsaza.passenger.mvp.model.entity.MenuItem;
import com.norsaza.passenger.mvp.model.entity.NotifyTip;
import com.norsaza.passenger.mvp.model.entity.RealtimeCallV1;
import com.norsaza.passenger.mvp.model.entity.Rebate;
import com.norsaza.passenger.mvp.model.entity.RecommendPoi;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ReservationCallV1;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.Ride;
import com.norsaza.passenger.mvp.model.entity.SBCoupon;
import com.norsaza.passenger.mvp.model.entity.SBOuter;
import com.norsaza.passenger.mvp.model.entity.User;
import com.norsaza.passenger.mvp.model.entity.WalletInfo;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;

public interface Main2Contract {
    interface Model extends IModel {
        Observable<BaseResponse<ResponseEntity.CustomerPoints>> getCustomerPoint(String token);

        Observable<BaseResponse<ResponseEntity.JoinActivityTeam>> activityTeam(String token, String taxiCategory);

        Observable<BaseResponse<ResponseEntity.ExchangeCoupon>> exchangeCoupon(String token, RequestEntity.ExchangeCouponId requestEntity);

        Observable<BaseResponse<ResponseEntity.ExchangeCouponIssue>> exchangeCouponIssue(String token, RequestEntity.ExchangeCoupon requestEntity);

        /**
         * The two customerSalePriceReduction overloads share a name and a response type; this one
         * has no order, and the next one takes a long orderId.
         */
        Observable<BaseResponse<ResponseEntity.RideReduction>> customerSalePriceReduction(String token);

        Observable<BaseResponse<ResponseEntity.RideReduction>> customerSalePriceReduction(String token, long orderId);

        Observable<BaseResponse<ResponseEntity.EstimatePrice>> estimatePrice(String token, RequestEntity.EstimatePrice requestEntity);

        Observable<BaseResponse<ResponseEntity.ActivityPointOpen>> activityPointOpen(String token, RequestEntity.ActivityPointOpen request);

        /**
         * Takes no token, so this request can be made before the user has signed in.
         */
        Observable<BaseResponse<ResponseEntity.Timestamp>> getActivityLastTime();

        Observable<List<ResponseEntity.AdResponseEntity>> getIndexAd(String token, String place, String position);

        /**
         * Emits a Retrofit Response<Void>, so a caller has no body to read and learns the outcome
         * only from the HTTP status.
         */
        Observable<Response<Void>> putUserCity(RequestEntity.UserCityRequestEntity body, String position);

        Observable<BaseResponse<ResponseEntity.CustomerWeather>> getCustomerWeather(String token, RequestEntity.CustomerWeather body);

        Observable<BaseResponse<List<NotifyTip>>> getUserNotify(String token, String limit);

        Observable<BaseResponse<ResponseEntity.Version>> checkAppVersion(String token, RequestEntity.CheckVersionRequestEntity body);

        /**
         * Emits a bare User rather than a BaseResponse, so a caller has no wrapper fields to
         * inspect.
         */
        Observable<User> getUser(String token);

        Observable<BaseResponse> readUserNotify(String token, String notifyId);

        Observable<BaseResponse<List<MenuItem>>> getMenuList(String token);

        /**
         * Coordinates are raw doubles, latitude first; the overload below adds a String type
         * filter and returns the same TaxiAround shape.
         */
        Observable<BaseResponse<ResponseEntity.TaxiAround>> taxiAround(String token, double lat, double lng);

        Observable<BaseResponse<ResponseEntity.TaxiAround>> taxiAround(String token, double lat, double lng, String type);

        Observable<BaseResponse<WalletInfo>> getWalletInfo(String token);

        /**
         * The status String is passed through as it is, and getCouponGoods below has no status
         * parameter but emits the same SBCouponSBOuter type.
         */
        Observable<BaseResponse<SBOuter.SBCouponSBOuter>> getCouponList(String token, String status);

        Observable<BaseResponse<SBOuter.SBCouponSBOuter>> getCouponGoods(String token);

        Observable<BaseResponse> join365Sale(String token);

        Observable<BaseResponse<ResponseEntity.Sale365>> get365Sale(String token);

        Observable<BaseResponse<ResponseEntity.RideTaxiCurrent>> rideTaxiCurrent(String token);

        /**
         * Both cancel calls identify the ride by its long id and emit an untyped BaseResponse, so
         * success can only be judged from the wrapper.
         */
        Observable<BaseResponse> appointCancel(String token, long rideId);

        Observable<BaseResponse> realtimeCancelUnpicked(String token, long rideId);

        Observable<BaseResponse<ResponseEntity.TodayRebate>> getTodayIncome(String token);

        Observable<BaseResponse<Rebate>> getRebateInfo(String token);

        Observable<BaseResponse<List<ResponseEntity.TitleString>>> getSaveTips();

        Observable<BaseResponse<Ride>> rideTaxiRide(String token, long id);

        Observable<BaseResponse<SBOuter.JsonSBOuter>> getOpenRule();

        /**
         * Reservation and realtime calls take different request entities, but both emit a Call, so
         * code that reads the result can treat them alike.
         */
        Observable<BaseResponse<Call>> callTaxiReservation(String token, ReservationCallV1 entity);

        Observable<BaseResponse<Call>> callTaxiRealtime(String token, RealtimeCallV1 entity);
    }

    interface View extends IView {
        /**
         * Fully qualified because the nested interface is itself named View, which would otherwise
         * shadow android.view.View.
         */
        android.view.View getRootView();

        void setCustomerPoints(String points);

        void startLocate();

        void stopLocate();

        void setCustomerSalePriceReduction(ResponseEntity.RideReduction reduction);

        void setEstimatePrice(ResponseEntity.EstimatePrice estimatePrice);

        void activityPointOpen(boolean point);

        void exchangeCouponSucc();

        /**
         * Gives the view the coupon plus the boolean and two doubles it needs to ask for
         * confirmation before the exchange goes ahead.
         */
        void exchangeCouponEnsure(SBCoupon sbCoupon, boolean isFull, double price, double balance);

        void setCanJoinActivity(boolean join);

        void setActivityIconBadge(long b);

        void initGuide(int guideStatus);

        void stopGuide();

        void setBannerAd(ResponseEntity.AdResponseEntity entity);

        void setCurrentCityOpened(boolean open);

        void setCustomerWeather(ResponseEntity.CustomerWeather weather);

        /**
         * Takes a requestCode, so the result comes back through the hosting Activity's
         * onActivityResult under that code.
         */
        void launchActivityForResult(Intent intent, int requestCode);

        void setUserInfo(User user);

        Activity getActivity();

        void setSale365(ResponseEntity.Sale365 sale365);

        /**
         * changeModeToShow and changeModeToInput are a pair of switches; callers choose one of
         * them rather than passing a flag.
         */
        void changeModeToShow();

        void changeModeToInput();

        void addAroundTaxi(List<ResponseEntity.AroundTaxiInfo> taxiInfos);

        void setRecPois(List<RecommendPoi> recPois);

        void closeRecPois();

        void setSBCoupon(SBOuter.SBCouponSBOuter datas);

        void setWalletInfo(WalletInfo walletInfo);

        void initCallSuccess();

        void setHasCurrentRide(boolean hasCurrentRide);

        void showAppointPop(long appoint);

        void setSaveTips(List<ResponseEntity.TitleString> saveTips);

        void checkVersion(ResponseEntity.Version version);

        void cleanMarkupPrice();

        void removeRunnable();

        /**
         * The boolean tells the view whether to place a new call after the cancellation succeeds.
         */
        void cancelCallSuccess(boolean needCallAgain);
    }
}
