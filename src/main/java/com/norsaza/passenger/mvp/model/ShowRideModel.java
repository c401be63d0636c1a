/*
 * Gives the ride-display screen its network calls. Each method fetches the CommonService Retrofit
 * interface from the repository manager held by BaseModel and returns that interface's Observable
 * for the matching endpoint, passing every argument through unchanged. No method keeps state, maps
 * results or caches them. The payload type, the error behaviour and when the request runs are
 * therefore set by CommonService and by whoever subscribes. The injected Gson and Application
 * fields are set after construction and cleared in onDestroy.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.ShowRideContract;
import com.norsaza.passenger.mvp.model.api.service.CommonService;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.OtherEntity;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.Ride;
import com.norsaza.passenger.mvp.model.entity.Tag;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * One instance per activity scope. The constructor hands the IRepositoryManager to BaseModel,
 * which exposes it to the methods below as mRepositoryManager.
 */
@ActivityScope
public class ShowRideModel extends BaseModel implements ShowRideContract.Model {
    /**
     * Filled by field injection after the constructor returns, so it is still null inside the
     * constructor and null again after onDestroy.
     */
    @Inject
    Gson mGson;
    /**
     * Same lifecycle as mGson: set after construction and cleared in onDestroy so the model no
     * longer holds a reference to the Application.
     */
    @Inject
    Application mApplication;

    @Inject
    public ShowRideModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Runs BaseModel's cleanup first, then drops both injected references; no code may read mGson
     * or mApplication once this has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * CommonService is looked up on each call rather than kept in a field; the returned Observable
     * carries the request for this token and ride id.
     */
    @Override
    public Observable<ResponseEntity.RideStateResponseEntity> checkRideState(String token, long rideId) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .checkRideState(token, rideId);
    }

    @Override
    public Observable<BaseResponse<Ride>> getRide(String token, long rideId) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .getRide(token, rideId);
    }

    /**
     * The overload is chosen at compile time by the declared request type. A
     * PaymentComputeRequestEntity argument lands here and a
     * PaymentComputeWithoutCouponIdRequestEntity lands in the next method. A bare null literal
     * would not compile because both overloads match.
     */
    @Override
    public Observable<ResponseEntity.PaymentComputeResponseEntity> computePayment(String token, RequestEntity.PaymentComputeRequestEntity entity) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .computePayment(token, entity);
    }

    /**
     * CommonService also has two computePayment methods, and the argument type picks between them,
     * so this overload reaches the one declared for the without-coupon-id entity.
     */
    @Override
    public Observable<ResponseEntity.PaymentComputeResponseEntity> computePayment(String token, RequestEntity.PaymentComputeWithoutCouponIdRequestEntity entity) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .computePayment(token, entity);
    }

    /**
     * Takes only the ride id, unlike computePayment, which takes a full request entity.
     */
    @Override
    public Observable<ResponseEntity.CancellationPaymentComputeResponseEntity> computeCancellationPayment(String token, long rideId) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .computeCancellationPayment(token, rideId);
    }

    @Override
    public Observable<ResponseEntity.PaymentResponseEntity> payForRide(String token, RequestEntity.PaymentRequestEntity entity) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .payForRide(token, entity);
    }

    /**
     * Returns the response entity itself, with no BaseResponse wrapper for callers to unwrap,
     * unlike queryPaymentState or judgeCancel.
     */
    @Override
    public Observable<ResponseEntity.CancellationPaymentResponseEntity> payForRideCancellation(String token, RequestEntity.CancelPaymentRequestEntity entity) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .payForRideCancellation(token, entity);
    }

    /**
     * Emits the tags as a plain List, with the type string passed on exactly as given.
     */
    @Override
    public Observable<List<Tag>> getTags(String token, String type) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .getTags(token, type);
    }

    @Override
    public Observable<ResponseEntity.TaxiLocationInfoResponseEntity> getTaxiLocate(String token, long rideId) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .getTaxiLocate(token, rideId);
    }

    @Override
    public Observable<ResponseEntity.RideCancelInfoResponseEntity> getCancelInfo(String token) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .getCancelInfo(token);
    }

    @Override
    public Observable<ResponseEntity.SaleGiftsResponseEntity> getSaleGifts(String token, long rideId, OtherEntity.Item item) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .getSaleGifts(token, rideId, item);
    }

    @Override
    public Observable<ResponseEntity.RedpacketSaleResponseEntity> getRedpacketSale(String token, String redpacketSaleId) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .getRedpacketSale(token, redpacketSaleId);
    }

    /**
     * The only call here that yields a bare String instead of an entity; reading that string is
     * left to the caller.
     */
    @Override
    public Observable<String> getSaleRedpacket(String token, String redpacketSaleId, String mobile) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .getSaleRedpacket(token, redpacketSaleId, mobile);
    }

    @Override
    public Observable<ResponseEntity.OrderSaleRewardResponseEntity> getOrderReward(String token, long orderId, String code) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .getOrderReward(token, orderId, code);
    }

    /**
     * The payment state entity comes inside BaseResponse, so the caller has to take it out of the
     * wrapper.
     */
    @Override
    public Observable<BaseResponse<ResponseEntity.QueryPaymentStateResponseEntity>> queryPaymentState(String token, RequestEntity.QueryPaymentStateRequestEntity entity) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .queryPaymentState(token, entity);
    }

    /**
     * judgeCancel and rideCancel take the same RideCancelInfo object. This method returns a
     * JudgeCancelResponse and rideCancel returns a CancelResponse, both inside BaseResponse.
     */
    @Override
    public Observable<BaseResponse<ResponseEntity.JudgeCancelResponse>> judgeCancel(String token, RequestEntity.RideCancelInfo cancelInfo) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .judgeCancel(token, cancelInfo);
    }

    @Override
    public Observable<BaseResponse<ResponseEntity.CancelResponse>> rideCancel(String token, RequestEntity.RideCancelInfo cancelInfo) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .rideCancel(token, cancelInfo);
    }

    /**
     * Uses BaseResponse with no type argument, so any payload comes back untyped; the same holds
     * for the two rideTaxiMark methods below.
     */
    @Override
    public Observable<BaseResponse> feedbackRide(String token, RequestEntity.RideId rideId) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .feedbackRide(token, rideId);
    }

    /**
     * The ride id travels as its own argument next to the request body rather than inside it.
     */
    @Override
    public Observable<BaseResponse> rideTaxiMarkScore(String token, long rideId, RequestEntity.MarkScoreRequestEntity request) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .rideTaxiMarkScore(token, rideId, request);
    }

    @Override
    public Observable<BaseResponse> rideTaxiMarkComment(String token, long rideId, RequestEntity.MarkCommentRequestEntity request) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .rideTaxiMarkComment(token, rideId, request);
    }

    /**
     * The id parameter is named customerRideId here but is forwarded exactly like the rideId of
     * the other methods.
     */
    @Override
    public Observable<BaseResponse<ResponseEntity.CustomerPoints>> ridePoint(String token, long customerRideId) {
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .ridePoint(token, customerRideId);
    }
}
