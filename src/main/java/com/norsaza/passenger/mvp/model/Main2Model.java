/*
 * Acts as the network data layer behind the main screen's presenter. Each contract call becomes a
 * request on the shared CommonService Retrofit interface. The requests cover the user and their
 * city, realtime and reserved taxi calls and their cancellation, rides, nearby taxis, ads,
 * rebates, coupons, notifications, wallet, pricing, points and weather. Every method follows one
 * path: it gets the service from the repository manager, forwards its arguments in the same order
 * and returns the resulting Observable untouched. Nothing is cached and no request method reads
 * the fields, so the calls can be made in any order. Threading, subscription and error handling
 * belong to the caller.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.Main2Contract;
import com.norsaza.passenger.mvp.model.api.service.CommonService;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.Call;
import com.norsaza.passenger.mvp.model.entity.MenuItem;
import com.norsaza.passenger.mvp.model.entity.NotifyTip;
import com.norsaza.passenger.mvp.model.entity.RealtimeCallV1;
import com.norsaza.passenger.mvp.model.entity.Rebate;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ReservationCallV1;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.Ride;
import com.norsaza.passenger.mvp.model.entity.SBOuter;
import com.norsaza.passenger.mvp.model.entity.User;
import com.norsaza.passenger.mvp.model.entity.WalletInfo;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * The activity scope ties the instance to the activity-level component. Gson and Application
 * arrive after construction by field injection, not through the constructor.
 */
@ActivityScope
public class Main2Model extends BaseModel implements Main2Contract.Model {
    /**
     * This field is package-private because the members injector in this package assigns it
     * directly. It is null until that injection runs and again after onDestroy.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    /**
     * The repository manager is handed to BaseModel here. Every request method below reaches it
     * through the inherited mRepositoryManager.
     */
    @Inject
    public Main2Model(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The base cleanup runs first, then the two injected references are dropped, so a destroyed
     * model keeps neither Gson nor the Application reachable.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * The User comes back bare rather than inside BaseResponse, so there is no wrapper status to
     * check, unlike most calls here.
     */
    @Override
    public Observable<User> getUser(String token) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getUser(token);
    }

    /**
     * With Response<Void> no body is parsed, but the caller can still read the HTTP status. With
     * Retrofit's RxJava adapter, a non-2xx reply arrives as an item rather than an error.
     */
    @Override
    public Observable<Response<Void>> putUserCity(RequestEntity.UserCityRequestEntity entity, String token) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).putUserCity(entity,token);
    }

    //即时用车
    @Override
    public Observable<BaseResponse<Call>> callTaxiRealtime(String token, RealtimeCallV1 callEntity) {
        // The token and realtime call body are forwarded as given. Cancelling goes through
        // realtimeCancelUnpicked, which takes a long call id instead of this body.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).callTaxiRealtime(token,callEntity);
    }

    //预约用车
    @Override
    public Observable<BaseResponse<Call>> callTaxiReservation(String token, ReservationCallV1 callEntity) {
        // Same shape as the realtime call but with a reservation body. Its cancellation
        // counterpart is appointCancel.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).callTaxiReservation(token,callEntity);
    }

    @Override
    public Observable<BaseResponse> realtimeCancelUnpicked(String token, long callId) {
        // The contract name differs from the service method it calls, realtimeCallCancel, so trace
        // both names when following this request. The raw BaseResponse carries no typed payload.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).realtimeCallCancel(token, callId);
    }

    @Override
    public Observable<BaseResponse> appointCancel(String token, long callId) {
        // Maps to the service's appointCancelUnpick rather than a method of the same name. Like
        // the realtime cancel, it returns an untyped BaseResponse.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).appointCancelUnpick(token, callId);
    }

    //当前打车
    @Override
    public Observable<BaseResponse<ResponseEntity.RideTaxiCurrent>> rideTaxiCurrent(String token) {
        // Takes only the token and no ride id. Compare rideTaxiRide below, which asks for one ride
        // by id.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).rideTaxiCurrent(token);
    }

    //get ride
    @Override
    public Observable<BaseResponse<Ride>> rideTaxiRide(String token, long rideId) {
        // Forwards to the service's getRide. The rideId is passed on unchecked, so validating it
        // is the caller's job.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getRide(token, rideId);
    }

    //taxi around
    @Override
    public Observable<BaseResponse<ResponseEntity.TaxiAround>> taxiAround(String token,double longitude, double latitude) {
        // Longitude comes before latitude here and in the service call. Both are double, so a
        // swapped pair still compiles, and the argument order must be kept exactly.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).taxiAround(token,longitude, latitude);
    }

    //taxi around, with biz code
    @Override
    public Observable<BaseResponse<ResponseEntity.TaxiAround>> taxiAround(String token,double longitude, double latitude, String bizCode) {
        // This overload adds a bizCode string as the fourth argument and returns the same
        // TaxiAround type as the two-coordinate form.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).taxiAround(token,longitude, latitude, bizCode);
    }

    //获取首页广告
    @Override
    public Observable<List<ResponseEntity.AdResponseEntity>> getIndexAd(String token,String cityToken,String position) {
        // Forwards to the service's getAd. The list comes back without a BaseResponse wrapper.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getAd(token,cityToken,position);
    }

    //check version
    @Override
    public Observable<BaseResponse<ResponseEntity.Version>> checkAppVersion(String token, RequestEntity.CheckVersionRequestEntity requestEntity) {
        // Same service method and request body as ProfileModel.checkAppVersion.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).checkAppVersion(token, requestEntity);
    }

    //get rebate info
    @Override
    public Observable<BaseResponse<Rebate>> getRebateInfo(String token) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getRebateInfo(token);
    }

    //get coupon goods
    @Override
    public Observable<BaseResponse<SBOuter.SBCouponSBOuter>> getCouponGoods(String token) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getCouponGoods(token);
    }

    //get coupon list
    @Override
    public Observable<BaseResponse<SBOuter.SBCouponSBOuter>> getCouponList(String token, String couponType) {
        // The couponType string is passed through unchecked. It returns the same outer type as
        // getCouponGoods.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getCouponList(token, couponType);
    }

    //get open rule
    @Override
    public Observable<BaseResponse<SBOuter.JsonSBOuter>> getOpenRule() {
        // One of the few calls here sent without a user token.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getOpenRule();
    }

    //get today income
    @Override
    public Observable<BaseResponse<ResponseEntity.TodayRebate>> getTodayIncome(String token) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getTodayIncome(token);
    }

    //365 sale
    @Override
    public Observable<BaseResponse<ResponseEntity.Sale365>> get365Sale(String token) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).get365Sale(token);
    }

    @Override
    public Observable<BaseResponse> join365Sale(String token) {
        // Only the token is sent, and the untyped BaseResponse carries no joined-sale details.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).join365Sale(token);
    }

    //get menu list
    @Override
    public Observable<BaseResponse<List<MenuItem>>> getMenuList(String token) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getMenuList(token);
    }

    @Override
    public Observable<BaseResponse<List<NotifyTip>>> getUserNotify(String token, String bizType) {
        // Paired with readUserNotify. The notifyId sent there is a string, and bizType here is a
        // string as well.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getUserNotify(token, bizType);
    }

    //get wallet info
    @Override
    public Observable<BaseResponse<WalletInfo>> getWalletInfo(String token) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getWalletInfo(token);
    }

    //get activity last time
    @Override
    public Observable<BaseResponse<ResponseEntity.Timestamp>> getActivityLastTime() {
        // Sent without a token, like getOpenRule and getSaveTips.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getActivityLastTime();
    }

    @Override
    public Observable<BaseResponse> readUserNotify(String token, String notifyId) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).readUserNotify(token, notifyId);
    }

    @Override
    public Observable<BaseResponse<List<ResponseEntity.TitleString>>> getSaveTips() {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getSaveTips();
    }

    @Override
    public Observable<BaseResponse<ResponseEntity.RideReduction>> customerSalePriceReduction(String token) {
        // This overload sends no ride id. The one below adds a long rideId, and both return
        // RideReduction.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).customerSalePriceReduction(token);
    }

    @Override
    public Observable<BaseResponse<ResponseEntity.RideReduction>> customerSalePriceReduction(String token,long rideId) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).customerSalePriceReduction(token,rideId);
    }

    //estimatePrice
    @Override
    public Observable<BaseResponse<ResponseEntity.EstimatePrice>> estimatePrice(String token, RequestEntity.EstimatePrice data) {
        // The estimate request body goes through as is. The reply is a separate EstimatePrice
        // response type.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).estimatePrice(token,data);
    }

    @Override
    public Observable<BaseResponse<ResponseEntity.JoinActivityTeam>> activityTeam(String token, String activityId) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).activityTeam(token, activityId);
    }

    @Override
    public Observable<BaseResponse<ResponseEntity.CustomerPoints>> getCustomerPoint(String token) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getCustomerPoint(token);
    }

    @Override
    public Observable<BaseResponse<ResponseEntity.ActivityPointOpen>> activityPointOpen(String token, RequestEntity.ActivityPointOpen data) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).activityPointOpen(token,data);
    }

    @Override
    public Observable<BaseResponse<ResponseEntity.ExchangeCoupon>> exchangeCoupon(String token, RequestEntity.ExchangeCouponId data) {
        // This call takes an ExchangeCouponId body, while exchangeCouponIssue below takes an
        // ExchangeCoupon body. Keep the two request types apart.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).exchangeCoupon(token, data);
    }

    @Override
    public Observable<BaseResponse<ResponseEntity.ExchangeCouponIssue>> exchangeCouponIssue(String token, RequestEntity.ExchangeCoupon data) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).exchangeCouponIssue(token, data);
    }

    //get weather
    @Override
    public Observable<BaseResponse<ResponseEntity.CustomerWeather>> getCustomerWeather(String token, RequestEntity.CustomerWeather data) {
        // The weather request body is forwarded together with the token. The response is a
        // CustomerWeather entity.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getCustomerWeather(token,data);
    }

}
