/*
 * Drives the ride detail screen: getRide fetches a ride by id and, from its cancellation, payment
 * order, category and state, either hands it to the view or opens ShowRideActivity. The remaining
 * methods send score, comment, tag and cancellation requests. init registers a handler with
 * AppManager so pushed messages with codes 1001, 1002 and 1006 also end in getRide, making it the
 * shared entry point for both user actions and pushed updates. The pop field is shared between
 * judgeCancel, which creates the popup, and that handler, which dismisses it. isMarking is shared
 * by the two rating calls so that only one of them runs at a time.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.blankj.utilcode.util.Utils;
import com.norsaza.passenger.app.GlobalHandlerListener;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.app.utils.MqttClientUtil;
import com.norsaza.passenger.app.utils.PopupWindowUtils;
import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.RideDetailContract;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.norsaza.passenger.mvp.model.entity.OtherEntity;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.Ride;
import com.norsaza.passenger.mvp.model.entity.SBOuter;
import com.norsaza.passenger.mvp.model.entity.Tag;
import com.norsaza.passenger.mvp.ui.activity.ShowRideActivity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.widget.CustomPopupWindow;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class RideDetailPresenter extends BasePresenter<RideDetailContract.Model, RideDetailContract.View> {

    /**
     * Last tag category requested by getTags; it is null until the first call and is used to skip
     * asking again for the same category twice in a row.
     */
    private EnumEntity.TagCategory currentCategory;

    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    AppManager mAppManager;

    @Inject
    ImageLoader mImageLoader;

    @Inject
    Application mApplication;

    /**
     * Cancellation confirm popup built in judgeCancel and kept so the pushed-message handler in
     * init can dismiss it; it stays null until judgeCancel gets a successful response.
     */
    private CustomPopupWindow pop;

    @Inject
    public RideDetailPresenter(RideDetailContract.Model model, RideDetailContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Clears the injected references after the base teardown so the presenter no longer holds
        // the Application, AppManager, loader or error handler.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }


    /**
     * Must be called after field injection, because it reads mAppManager to register the listener.
     */
    public void init(){
        globalHandlerListener = new GlobalHandlerListener(mRootView) {
            @Override
            public void handleMessage(AppManager appManager, Message msg) {
                switch (msg.what) {
                    // appointment state payload, or none to show the ride popup
                    case 1001:
                        // With a payload, the ride it names is fetched again; only a
                        // non-appointment payload dismisses an open cancel popup first. Example: a
                        // payload with category appointment and rideId 42 calls getRide(42) and
                        // leaves pop as it is.
                        if(msg.obj != null) {
                            OtherEntity.MQTTAppointState appointState = ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).gson().fromJson(msg.obj.toString(), OtherEntity.MQTTAppointState.class);
                            if(appointState.category == EnumEntity.RideCategory.appointment){
                                getRide(appointState.rideId);
                            }else{
                                if (pop != null){
                                    pop.dismiss();
                                }
                                getRide(appointState.rideId);
                            }
                        }else{
                            if(pop != null){
                                pop.dismiss();
                            }
                            ((Activity)mRootView).runOnUiThread(()-> mRootView.showRidePop());
                        }
                        break;
                    // ride order payload
                    case 1002:
                        OtherEntity.MQTTRideOrder mqttRideOrder = ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).gson().fromJson(msg.obj.toString(), OtherEntity.MQTTRideOrder.class);
                        // Only a parsed order leads to a fetch of its ride.
                        if(mqttRideOrder != null){
                            getRide(mqttRideOrder.rideId);
                        }
                        break;
                    // appointment state change payload
                    case 1006:
                        OtherEntity.MQTTAppointState changeAppointState = ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).gson().fromJson(msg.obj.toString(), OtherEntity.MQTTAppointState.class);
                        // Cancelled or force-cancelled appointments are not fetched again; any
                        // other status reloads the ride.
                        if(changeAppointState.status != EnumEntity.RideState.cancelled && changeAppointState.status != EnumEntity.RideState.forcecancelled){
                            getRide(changeAppointState.rideId);
                        }
                        break;
                    default:
                        // Codes not handled here fall through to the base listener's handling.
                        super.handleMessage(appManager,msg);
                        break;
                }
            }
        };
        mAppManager.setHandleListener(globalHandlerListener);
    }

    /**
     * Loads one ride and routes it to the view or to ShowRideActivity. An id of 0 is rejected with
     * a fixed message before any request is made. A response with isSuccess false produces no view
     * call, and transport errors go only to the error handler.
     */
    public void getRide(long id){
        if(id == 0){
            mRootView.showMessage("未知错误，获取订单失败");
            return;
        }
        // The header is built from the value stored under "token" in the "account" MMKV store;
        // every request in this class builds it the same way at call time.
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        mModel.getRide(token,id)
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Ride>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse<Ride> response) {
                        if(response.isSuccess()){
                            // A ride with an unpaid cancellation order opens ShowRideActivity;
                            // with a paid or absent cancellation order it is shown on this view.
                            if(response.getData().cancellation != null){
                                if(response.getData().cancellation.cancelOrder != null){
                                    if(response.getData().cancellation.cancelOrder.state != EnumEntity.PayState.done){
                                        // The ride travels serialized under "intent_bundle_ride"
                                        // inside the "intent_ride_detail" bundle, with
                                        // "intent_with_ride_data" set to true;
                                        // FLAG_ACTIVITY_SINGLE_TOP reuses ShowRideActivity if it
                                        // is already on top of the stack.
                                        Intent intent = new Intent((Context) mRootView, ShowRideActivity.class);
                                        Bundle data = new Bundle();
                                        data.putSerializable("intent_bundle_ride",response.getData());
                                        intent.putExtra("intent_ride_detail",data);
                                        intent.putExtra("intent_with_ride_data",true);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        mRootView.launchActivity(intent);
                                    }else{
                                        mRootView.setRide(response.getData());
                                    }
                                }else{
                                    mRootView.setRide(response.getData());
                                }

                            }else if(response.getData().order != null){
                                // A ride with an order is shown here only when its preset payment
                                // is cash or the order is already paid. Example: with
                                // presetThrough not cash and state not done, the else branch runs
                                // and ShowRideActivity is launched.
                                if(response.getData().order.presetThrough == EnumEntity.PayThrough.cash || response.getData().order.state == EnumEntity.PayState.done){
                                    if (response.getData().category == EnumEntity.RideCategory.appointment) {
                                        // An appointment that is already pickuping, started or
                                        // ended gets no view call at all. In any other state the
                                        // presenter subscribes to the ride's MQTT state topic and
                                        // stores its appointId before showing it.
                                        if (response.getData().state != EnumEntity.RideState.pickuping && response.getData().state != EnumEntity.RideState.started && response.getData().state != EnumEntity.RideState.ended) {
                                            MqttClientUtil.subcribeTopic(MqttClientUtil.RIDE_STATE(response.getData().id));
                                            MMKVUtil.getInstance("account").put("appointId", response.getData().appointId);
                                            mRootView.setRide(response.getData());
                                        }
                                    }else{
                                        mRootView.setRide(response.getData());
                                    }
                                }else{
                                    Intent intent = new Intent((Context) mRootView, ShowRideActivity.class);
                                    Bundle data = new Bundle();
                                    data.putSerializable("intent_bundle_ride",response.getData());
                                    intent.putExtra("intent_ride_detail",data);
                                    intent.putExtra("intent_with_ride_data",true);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    mRootView.launchActivity(intent);
                                }
                            }else{
                                // Same appointment rule as above, applied to a ride that has
                                // neither a cancellation nor an order.
                                if (response.getData().category == EnumEntity.RideCategory.appointment) {
                                    if (response.getData().state != EnumEntity.RideState.pickuping && response.getData().state != EnumEntity.RideState.started && response.getData().state != EnumEntity.RideState.ended) {
                                        MqttClientUtil.subcribeTopic(MqttClientUtil.RIDE_STATE(response.getData().id));
                                        MMKVUtil.getInstance("account").put("appointId", response.getData().appointId);
                                        mRootView.setRide(response.getData());
                                    }
                                }else{
                                    mRootView.setRide(response.getData());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Failure passes null to setMarkInfo, so the view has to handle a null mark.
     */
    public void getRideMark(Long id){
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.getRideMark(token,id))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity.RideMarkResponseEntity>(mErrorHandler) {

                    @Override
                    public void onNext(ResponseEntity.RideMarkResponseEntity responseEntity) {
                        mRootView.setMarkInfo(responseEntity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.setMarkInfo(null);
                    }
                });
    }

    /**
     * Guard shared by markScore and markComment: while either request is in flight, both methods
     * return without sending. Both onNext and onError reset it.
     */
    boolean isMarking = false;

    /**
     * The score is sent as given. On success the view gets the same score back; on a failed
     * response the server message is shown instead.
     */
    public void markScore(long id,int score){
        if(isMarking){
            return;
        }
        isMarking = true;
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.MarkScoreRequestEntity markScoreRequestEntity = new RequestEntity.MarkScoreRequestEntity();
        markScoreRequestEntity.score = score;
        handleWithObservable(mModel.rideTaxiMarkScore(token,id,markScoreRequestEntity))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        isMarking = false;
                        if(baseResponse.isSuccess()){
                            mRootView.markScoreSuccess(score);
                        }else{
                            mRootView.showMessage(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        isMarking = false;
                    }
                });
    }

    /**
     * The comment text and tag ids are forwarded as given in the request body.
     */
    public void markComment(long id,String comment,Integer[] tags){
        if(isMarking){
            return;
        }
        isMarking = true;
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.MarkCommentRequestEntity markCommentRequestEntity = new RequestEntity.MarkCommentRequestEntity();
        markCommentRequestEntity.detail = comment;
        markCommentRequestEntity.tagIds = tags;
        handleWithObservable(mModel.rideTaxiMarkComment(token,id,markCommentRequestEntity))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        isMarking = false;
                        // On success the view is told the comment was saved. Otherwise the server
                        // message is shown.
                        if(baseResponse.isSuccess()){
                            mRootView.markContentSuccess();
                        }else{
                            mRootView.showMessage(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Resetting here lets a rating be retried after a network error; without
                        // it, both rating methods would stay blocked for the life of the
                        // presenter.
                        isMarking = false;
                    }
                });
    }

    /**
     * Requests tags only when the category differs from the last one asked for. Example: category
     * X and then X again sends one request, while X, Y, X sends three. currentCategory is set
     * before the request, so a failed request is not repeated for the same category.
     */
    public void getTags(EnumEntity.TagCategory category){

        if(currentCategory == null){
            currentCategory = category;
        }else{
            if(currentCategory == category){
                return;
            }else{
                currentCategory = category;
            }
        }
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        // The enum constant's name is sent as the category string, and the resulting list goes to
        // setTags with true.
        handleWithObservable(mModel.getTags(token,category.name()))
                .subscribe(new ErrorHandleSubscriber<List<Tag>>(mErrorHandler) {

                    @Override
                    public void onNext(List<Tag> tags) {
                        mRootView.setTags(tags,true);
                    }
                });
    }

    /**
     * Asks the server for the cancellation rule of this appointment and shows it in a two-button
     * popup; the confirm button calls cancelAppoint. When the rule's responsibility is customer,
     * the rule's extra text is appended to its message.
     */
    public void judgeCancel(long passengerId,long rideId){
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.judgeCancelAppoint(token, passengerId, rideId))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<SBOuter.CancelRuleSBOuter>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<SBOuter.CancelRuleSBOuter> baseResponse) {
                        if(baseResponse.isSuccess()){
                            // The popup is stored in pop so the handler registered in init can
                            // dismiss it.
                            pop = PopupWindowUtils.showMessagePop(mRootView.getActivity(), mRootView.getRootView(), "",
                                    baseResponse.getData().rule.responsibility == EnumEntity.CancelResponse.customer?baseResponse.getData().rule.msg + baseResponse.getData().rule.extra: baseResponse.getData().rule.msg,
                                    2, "取消订单",
                                    "暂不取消", true, false, view -> {
                                        cancelAppoint(rideId);
                                    });
                        }else{
                            mRootView.showMessage(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * On success, the ride is fetched again and the stored appointId is reset to 0L. Response code
     * 31 also triggers a fetch but keeps appointId. The server message is shown in every non-error
     * case, success included.
     */
    public void cancelAppoint(long rideId){
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.appointCancelPicked(token, rideId))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if(baseResponse.isSuccess()){
                            getRide(rideId);
                            MMKVUtil.getInstance("account").put("appointId", 0L);
                        }else{
                            if(baseResponse.getCode() == 31){
                                getRide(rideId);
                            }
                        }
                        mRootView.showMessage(baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }
}
