/*
 * Runs the passenger main screen: it loads account, city, menu, advert, promotion, wallet and
 * weather data through the model's observables and hands each result to the view, and it places
 * and cancels realtime and appointment taxi calls. A successful call stores the returned id in
 * callId or appointId. Later ride-state messages arrive through the event-bus subscriber or
 * through the global handler that setGlobalHandler registers, and they are matched against those
 * ids before rideTaxiCurrent is asked for the current ride. rideTaxiCurrent either opens a ride
 * through rideTaxiRide or saves the ride ids in the MMKV store "current", and the call error
 * popups read those ids back. Every authenticated request builds a "Bearer" header from the token
 * in the MMKV store "account", and init registers the global handler before it sends its first
 * requests.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.reflect.TypeToken;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.GlobalHandlerListener;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.app.utils.MqttClientUtil;
import com.norsaza.passenger.app.utils.PopupWindowUtils;
import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.Main2Contract;
import com.norsaza.passenger.mvp.model.entity.BDApiRecResponse;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.Call;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.norsaza.passenger.mvp.model.entity.MenuItem;
import com.norsaza.passenger.mvp.model.entity.OtherEntity;
import com.norsaza.passenger.mvp.model.entity.RealtimeCallV1;
import com.norsaza.passenger.mvp.model.entity.ReplacePassengerInfo;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ReservationCallV1;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.Ride;
import com.norsaza.passenger.mvp.model.entity.SBCoupon;
import com.norsaza.passenger.mvp.model.entity.SBOuter;
import com.norsaza.passenger.mvp.model.entity.User;
import com.norsaza.passenger.mvp.model.entity.WalletInfo;
import com.norsaza.passenger.mvp.ui.activity.RideDetailActivity;
import com.norsaza.passenger.mvp.ui.activity.RideListActivity;
import com.norsaza.passenger.mvp.ui.activity.ShowAdActivity;
import com.norsaza.passenger.mvp.ui.activity.ShowRideActivity;
import com.norsaza.passenger.mvp.ui.adapter.MenuListAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.widget.CustomPopupWindow;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.simple.eventbus.Subscriber;

import retrofit2.Response;

import timber.log.Timber;

/**
 * One instance lives per activity scope. The view is cast to Activity and to Context throughout,
 * so the view implementation has to be an Activity or those casts throw.
 */
@ActivityScope
public class Main2Presenter extends BasePresenter<Main2Contract.Model, Main2Contract.View> {
    /**
     * Every ErrorHandleSubscriber below receives this handler, so any onError that calls super
     * goes through it. onDestroy sets it to null together with the other injected helpers.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    /**
     * Used only by showImage to load an image into a given ImageView.
     */
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;
    /**
     * getMenuList edits mMenus in place and then calls notifyDataSetChanged on this adapter, so a
     * list change shows on screen only after that notify.
     */
    @Inject
    MenuListAdapter mAdapter;
    /**
     * Menu items for the home screen. getMenuList refills this injected list from the server
     * response, from the cached JSON, or from three built-in entries.
     */
    @Inject
    List<MenuItem> mMenus;

    /**
     * Wall-clock time in milliseconds of the last callTaxi that got past the throttle check. It
     * starts at 0, so the first call always passes.
     */
    private long lastCallTime;
    /**
     * Minimum gap in milliseconds between two ordinary calls. With lastCallTime at 10,000, a call
     * at 14,000 (gap 4,000) is dropped and a call at 15,000 (gap 5,000) goes through.
     */
    private static final int CALL_DEPART_TIME = 4900;
    /**
     * Id returned by the last successful realtime call, and 0 until one succeeds.
     * cancelRealtimeCall sends it, and realtime push states are ignored unless their
     * realtimeCallId equals it.
     */
    private long callId = 0L;
    /**
     * Id returned by the last successful appointment call. cancelAppoint sends it, and the
     * 1003/1004 handler cases act only when the pushed appointmentId equals it.
     */
    private long appointId = 0L;
    /**
     * Set to false by the first getSale365 call whose isFirst is true. rideTaxiCurrent passes this
     * field as isFirst, so only its first pass sends true.
     */
    private boolean isFirstGetSale365 = true; // 首次拉取365活动

    /**
     * The first successful rideTaxiCurrent that finds a realtime ride opens that ride even when
     * initOrder and isWaiting are both false, and then clears this flag.
     */
    private boolean isFirstCurrent = true;

    @Inject
    public Main2Presenter(Main2Contract.Model model, Main2Contract.View rootView) {
        super(model, rootView);
    }

    /**
     * Drops the injected helpers after the base teardown, so the presenter keeps no reference to
     * the application, manager, loader or error handler once the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Startup sequence for the screen. The handler is registered first so that push messages can
     * be handled while the requests below are in flight. None of the requests waits for another.
     */
    public void init(){
        setGlobalHandler();

        // The cached city code from the MMKV store "map" drives the city-dependent requests.
        // Without a code, only activityPointOpen runs, with a null code.
        String adCode = MMKVUtil.getInstance("map").getString("adCode");
        if(!TextUtils.isEmpty(adCode)){
            getBannerAd(adCode);
            putUserCity(adCode);
            canJoinActivity(adCode);
            activityPointOpen(adCode);
        }else{
            activityPointOpen(null);
        }

        // The device push id is uploaded only if one is stored. An empty or missing value skips
        // the upload.
        String deviceId = MMKVUtil.getInstance("account").getString("devicePushId");
        if(!TextUtils.isEmpty(deviceId)){
            LocalUtil.uploadDeviceInfo(deviceId);
        }
        // These helper calls start on their own, and their results do not pass through this
        // presenter.
        LocalUtil.getSaleAuto();
        LocalUtil.getPayExtra();
        LocalUtil.getDispatching();
        getMenuList();
        getSaveTips();
    }

    /**
     * Event-bus entry for ride-state push messages. The payload's string form is parsed as JSON
     * into an MQTTRideState. It applies the same rules as handler case 1001.
     */
    @Subscriber
    public void doWithMqttMessage(MqttMessage mqttMessage){
        // Every message in a sequence reaches the parsing.
        OtherEntity.MQTTRideState state = ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).gson().fromJson(mqttMessage.toString(), OtherEntity.MQTTRideState.class);
        // For appointment rides, a cancelled or force-cancelled state shows a notice; any other
        // state refreshes the current ride.
        if (state.category == EnumEntity.RideCategory.appointment){
            if (state.status == EnumEntity.RideState.forcecancelled || state.status == EnumEntity.RideState.cancelled){ // 预约单取消
                // Only the persisted "appointId" in the "account" store is reset to 0. The
                // appointId field of this presenter keeps its value.
                MMKVUtil.getInstance("account").put("appointId", 0L);
                ((Activity)mRootView).runOnUiThread(() -> {
                    CustomPopupWindow cancelPop = PopupWindowUtils.showMessagePop(mRootView.getActivity(), mRootView.getRootView(),
                            "温馨提示", "非常抱歉，司机行程发生改变无法前来接驾，您的预约单已被司机取消", 1, "继续叫车",
                            "", false, false, null);
                    cancelPop.getContentView().findViewById(R.id.tv_pop_btn_ok).setOnClickListener(view -> {
                        cancelPop.dismiss();
                    });
                });
            }else{ // 预约单接单
                ((Activity)mRootView).runOnUiThread(() -> {
                    rideTaxiCurrent(true);
                });
            }
        }else{ // 即时接单
            // A realtime state counts only when it belongs to this presenter's own call. Before
            // any call, callId is 0, so a state with realtimeCallId 812 is ignored; after a call
            // returns 812, it matches.
            if(state.category==EnumEntity.RideCategory.realtime && state.realtimeCallId == callId){
                // Records the time the call was accepted in the "ride" store. Clicking this store
                // is wiped when rideTaxiCurrent later finds no current ride.
                MMKVUtil.getInstance("ride").put("start_at", System.currentTimeMillis());
                rideTaxiCurrent(true);
                // Stops the view's pending runnable once the call has been taken.
                mRootView.removeRunnable();
            }
        }
    }

    /**
     * Builds the global message listener, stores it in globalHandlerListener and registers it with
     * mAppManager. It replaces any listener the manager held before. msg.what selects the action,
     * and unknown codes go to the base listener.
     */
    public void setGlobalHandler(){
        globalHandlerListener = new GlobalHandlerListener(mRootView) {
            @Override
            public void handleMessage(AppManager appManager, Message msg) {
                switch (msg.what){
                    // Codes 201 and 203 both end in the same exchangeCouponSucc callback that
                    // exchangeCouponIssue uses when no third-party payment is needed.
                    case 201:
                        Main2Presenter.this.mRootView.exchangeCouponSucc();
                        break;
                    // Codes 202 and 204 are consumed here with no action, so they never reach the
                    // default handler.
                    case 202:
                    case 204:
                        break;
                    case 203:
                        Main2Presenter.this.mRootView.exchangeCouponSucc();
                        break;
                    case 1001:
                        // Only a payload whose string form is JSON is parsed here. An obj that is
                        // already an MQTTRideState ends this case with no action.
                        if (msg.obj instanceof OtherEntity.MQTTRideState) break;
                        OtherEntity.MQTTRideState state = ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).gson().fromJson(msg.obj.toString(), OtherEntity.MQTTRideState.class);
                        // Same branching as doWithMqttMessage. Here too, only the realtime branch
                        // calls rideTaxiCurrent without switching to the UI thread.
                        if (state.category == EnumEntity.RideCategory.appointment){
                            if (state.status == EnumEntity.RideState.forcecancelled || state.status == EnumEntity.RideState.cancelled){ // 预约单取消
                                MMKVUtil.getInstance("account").put("appointId", 0L);
                                ((Activity)Main2Presenter.this.mRootView).runOnUiThread(() -> {
                                    CustomPopupWindow cancelPop = PopupWindowUtils.showMessagePop(Main2Presenter.this.mRootView.getActivity(), Main2Presenter.this.mRootView.getRootView(),
                                            "温馨提示", "非常抱歉，司机行程发生改变无法前来接驾，您的预约单已被司机取消", 1, "继续叫车",
                                            "", false, false, null);
                                    cancelPop.getContentView().findViewById(R.id.tv_pop_btn_ok).setOnClickListener(view -> {
                                        cancelPop.dismiss();
                                    });
                                });
                            }else{ // 预约单接单
                                ((Activity)Main2Presenter.this.mRootView).runOnUiThread(() -> {
                                    rideTaxiCurrent(true);
                                });
                            }
                        }else{ // 即时接单
                            if(state.category==EnumEntity.RideCategory.realtime && state.realtimeCallId == callId){
                                MMKVUtil.getInstance("ride").put("start_at", System.currentTimeMillis());
                                rideTaxiCurrent(true);
                                Main2Presenter.this.mRootView.removeRunnable();
                            }
                        }
                        break;
                    // An accepted appointment matching appointId leaves the waiting state and
                    // opens the ride list. It then subscribes to that ride's state topic so later
                    // changes reach this handler, and it persists the appointment id.
                    case 1003:
                    case 1004:
                        Timber.e("---------------------------------------------预约单接单--------------------------------------------");
                        // Parsed as MQTTAppointState, which carries both appointmentId and rideId.
                        OtherEntity.MQTTAppointState appointState = ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).gson().fromJson(msg.obj.toString(), OtherEntity.MQTTAppointState.class);
                        if (appointId == appointState.appointmentId){
                            Main2Presenter.this.mRootView.removeRunnable();
                            Main2Presenter.this.mRootView.changeModeToInput();
                            Intent appointIntent = new Intent((Context) Main2Presenter.this.mRootView, RideListActivity.class);
                            Main2Presenter.this.mRootView.launchActivity(appointIntent);
                            // Subscribes before the id is persisted, so the ride topic is already
                            // active when the stored id becomes visible.
                            MqttClientUtil.subcribeTopic(MqttClientUtil.RIDE_STATE(appointState.rideId));
                            MMKVUtil.getInstance("account").put("appointId", appointState.appointmentId);
                            Main2Presenter.this.mRootView.cleanMarkupPrice();
                        }
                        break;
                    // The pushed ride id is passed to the view's appointment popup on the main
                    // thread.
                    case 1005:
                        OtherEntity.MQTTRideId rideId = ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).gson().fromJson(msg.obj.toString(), OtherEntity.MQTTRideId.class);
                        ((Activity)Main2Presenter.this.mRootView).runOnUiThread(() -> {
                            Main2Presenter.this.mRootView.showAppointPop(rideId.rideId);
                        });
                        break;
                    // Code 1006 only refreshes the current ride, on the main thread.
                    case 1006:
                        ((Activity)Main2Presenter.this.mRootView).runOnUiThread(() -> {
                            rideTaxiCurrent(true);
                        });
                        break;
                    // Shows a no-driver notice. Only its button stops the waiting runnable and
                    // switches the view back to input, so the screen keeps waiting until the user
                    // taps.
                    case 1007:
                        ((Activity)Main2Presenter.this.mRootView).runOnUiThread(() -> {
                            CustomPopupWindow noPicPop = PopupWindowUtils.showMessagePop(Main2Presenter.this.mRootView.getActivity(), Main2Presenter.this.mRootView.getRootView(),
                                    "温馨提示", "暂无司机接单", 1, "继续叫单",
                                    "", false, false, null);
                            noPicPop.getContentView().findViewById(R.id.tv_pop_btn_ok).setOnClickListener(view -> {
                                Main2Presenter.this.mRootView.removeRunnable();
                                Main2Presenter.this.mRootView.changeModeToInput();
                                noPicPop.dismiss();
                            });
                        });
                        break;
                    // Codes not listed above fall through to the base listener's own handling.
                    default:
                        super.handleMessage(appManager, msg);
                        break;
                }
            }
        };
        mAppManager.setHandleListener(globalHandlerListener);
    }

    /**
     * Ordinary call entry point, which always goes through the throttle.
     */
    public void callTaxi(PoiItem start, PoiItem end, int passengerCount, ReplacePassengerInfo passenger){
        callTaxi(start, end, passengerCount, passenger, false);
    }

    /**
     * Throttles, then picks the call type. isAddPriceReCall skips the throttle, so a re-call that
     * follows cancelRealtimeCall or cancelAppoint is not blocked by the call it replaces.
     */
    public void callTaxi(PoiItem start, PoiItem end, int passengerCount, ReplacePassengerInfo passenger, boolean isAddPriceReCall){
        if (System.currentTimeMillis() - lastCallTime < CALL_DEPART_TIME && !isAddPriceReCall) return;
        // The timestamp is stored before the location checks, so a call rejected for a bad pickup
        // point still blocks a new attempt for 4,900 ms.
        lastCallTime = System.currentTimeMillis();
        // A null passenger or a chosenTime of 0 means a realtime call. Any other chosenTime makes
        // it an appointment.
        if(passenger==null || passenger.chosenTime==0L){
            callTaxiRealtime(start, end, passengerCount, passenger);
        }else{
            callTaxiAppointment(start, end, passengerCount, passenger);
        }
    }

    /**
     * Sends a realtime call after checking both points. It needs start and end to be non-null,
     * since their title and LatLonPoint are read without a null check.
     */
    private void callTaxiRealtime(PoiItem start, PoiItem end, int passengerCount, ReplacePassengerInfo passenger){
        // A point with an empty title or no coordinates stops the call with a message and sends no
        // request.
        if(TextUtils.isEmpty(start.getTitle()) || start.getLatLonPoint()==null){
            mRootView.showMessage("上车点异常，请重新选取上车点");
            return;
        }
        if(TextUtils.isEmpty(end.getTitle()) || end.getLatLonPoint()==null){
            mRootView.showMessage("目的地异常，请重新选择目的地");
            return;
        }

        // A missing token still produces the "Bearer " prefix with an empty or absent value, so
        // the server decides whether the request is authorised.
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        boolean isDebug = MMKVUtil.getInstance("account").getBoolean("debug", false);
        RealtimeCallV1 callData = new RealtimeCallV1(start, end, isDebug, passengerCount, passenger);
        // When the request object carries no city code, the code last stored under "pointerAdCode"
        // is used instead.
        if(TextUtils.isEmpty(callData.adCode)){
            callData.adCode = MMKVUtil.getInstance("map").getString("pointerAdCode");
        }

        handleWithObservable(mModel.callTaxiRealtime(token, callData))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Call>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<Call> callBaseResponse) {
                        // On success the view enters its calling state, and callId is saved for
                        // cancelling and for matching push states.
                        if(callBaseResponse.isSuccess()){
                            mRootView.initCallSuccess();
                            callId = callBaseResponse.getData().callId;
                        }else if(callBaseResponse.getCode() == 19L){
                            // The id is read when the error arrives. It is 0 if rideTaxiCurrent
                            // never stored one, and rideTaxiRide is then asked for ride 0.
                            long rideId = MMKVUtil.getInstance("current").getLong("current_realtime", 0L);
                            CustomPopupWindow currentRidesPop = PopupWindowUtils.showMessagePop(mRootView.getActivity(), mRootView.getRootView(),
                                    "温馨提示", "您有一个订单正在进行中，请完成此订单后重新叫单", 2, "查看详情",
                                    "返回首页", false, false, null);
                            currentRidesPop.getContentView().findViewById(R.id.tv_pop_btn_ok).setOnClickListener(view -> {
                                rideTaxiRide(rideId);
                                currentRidesPop.dismiss();
                            });
                            currentRidesPop.getContentView().findViewById(R.id.tv_pop_btn_cancel).setOnClickListener(view -> {
                                currentRidesPop.dismiss();
                            });
                        }else{
                            mRootView.showMessage(callBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Appointment version of callTaxiRealtime. It uses the same point checks, token and city
     * fallback, but sends a ReservationCallV1 and stores the id in appointId.
     */
    private void callTaxiAppointment(PoiItem start, PoiItem end, int passengerCount, ReplacePassengerInfo passenger){
        if(TextUtils.isEmpty(start.getTitle()) || start.getLatLonPoint()==null){
            mRootView.showMessage("上车点异常，请重新选取上车点");
            return;
        }
        if(TextUtils.isEmpty(end.getTitle()) || end.getLatLonPoint()==null){
            mRootView.showMessage("目的地异常，请重新选择目的地");
            return;
        }

        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        boolean isDebug = MMKVUtil.getInstance("account").getBoolean("debug", false);
        ReservationCallV1 callData = new ReservationCallV1(start, end, isDebug, passengerCount, passenger);
        if(TextUtils.isEmpty(callData.adCode)){
            callData.adCode = MMKVUtil.getInstance("map").getString("pointerAdCode");
        }

        handleWithObservable(mModel.callTaxiReservation(token, callData))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Call>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<Call> callBaseResponse) {
                        if(callBaseResponse.isSuccess()){
                            mRootView.initCallSuccess();
                            appointId = callBaseResponse.getData().callId;
                        }else {
                            long rideId = MMKVUtil.getInstance("current").getLong("current_appointment", 0L);
                            if(callBaseResponse.getCode() == 19L){
                                CustomPopupWindow currentRidesPop = PopupWindowUtils.showMessagePop(mRootView.getActivity(), mRootView.getRootView(),
                                        "温馨提示", "您有一个订单正在进行中，请完成此订单后重新预约", 2, "查看详情",
                                        "返回首页", false, false, null);
                                currentRidesPop.getContentView().findViewById(R.id.tv_pop_btn_ok).setOnClickListener(view -> {
                                    rideTaxiRide(rideId);
                                });
                                currentRidesPop.getContentView().findViewById(R.id.tv_pop_btn_cancel).setOnClickListener(view -> {
                                    currentRidesPop.dismiss();
                                });
                            }else if (callBaseResponse.getCode() == 20L){
                                mRootView.showMessage("操作太频繁,请稍后");
                            }else {
                                mRootView.showMessage(callBaseResponse.getMsg());
                            }
                            // Every failed appointment call ends with the view switched back to
                            // show mode, whatever the error code.
                            mRootView.changeModeToShow();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Cancels the unpicked realtime call identified by callId. isAddPriceReCall is passed
     * unchanged to cancelCallSuccess so the view can tell a plain cancel from a cancel followed by
     * a higher-price re-call.
     */
    public void cancelRealtimeCall(boolean isAddPriceReCall){
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.realtimeCancelUnpicked(token, callId))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if(baseResponse.isSuccess()){
                            mRootView.cancelCallSuccess(isAddPriceReCall);
                        }else if(baseResponse.getCode() == 28L){
                            CustomPopupWindow currentRidesPop = PopupWindowUtils.showMessagePop(mRootView.getActivity(), mRootView.getRootView(),
                                    "温馨提示", "已有司机接单，请前往查看", 1, "前往查看",
                                    "", false, false, null);
                            currentRidesPop.getContentView().findViewById(R.id.tv_pop_btn_ok).setOnClickListener(view -> {
                                mRootView.removeRunnable();
                                mRootView.changeModeToInput();
                                rideTaxiCurrent(true);
                                currentRidesPop.dismiss();
                            });
                        }else if(baseResponse.getCode() == 22L){
                            mRootView.cancelCallSuccess(isAddPriceReCall);
                        }else{
                            mRootView.showMessage(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An EOFException, meaning the response ended before any content could be
                        // read, is treated as a successful cancel. Other errors go to the shared
                        // handler.
                        if (t instanceof EOFException) mRootView.cancelCallSuccess(isAddPriceReCall);
                        else
                            super.onError(t);
                    }
                });
    }

    /**
     * Cancels the appointment identified by appointId. Apart from the code, it mirrors
     * cancelRealtimeCall.
     */
    public void cancelAppoint(boolean isAddPriceReCall) {
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.appointCancel(token, appointId))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()){
                            mRootView.cancelCallSuccess(isAddPriceReCall);
                        }else if(baseResponse.getCode() == 14L){
                            CustomPopupWindow currentRidesPop = PopupWindowUtils.showMessagePop(mRootView.getActivity(), mRootView.getRootView(),
                                    "温馨提示", "已有司机接单，请前往订单列表查看", 1, "前往查看",
                                    "", false, false, null);
                            currentRidesPop.getContentView().findViewById(R.id.tv_pop_btn_ok).setOnClickListener(view -> {
                                mRootView.removeRunnable();
                                mRootView.changeModeToInput();
                                Intent intent = new Intent((Context) mRootView, RideListActivity.class);
                                mRootView.launchActivity(intent);
                                currentRidesPop.dismiss();
                            });
                        }else{
                            mRootView.showMessage(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof EOFException) mRootView.cancelCallSuccess(isAddPriceReCall);
                        else
                            super.onError(t);
                    }
                });
    }

    /**
     * Fetches the user and mirrors its mobile number, name, avatar, id and city into the "account"
     * store, which other code reads without another request.
     */
    public void getUser(){
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.getUser(token))
                .subscribe(new ErrorHandleSubscriber<User>(mErrorHandler) {
                    @Override
                    public void onNext(User user) {
                        if(user!=null) {
                            mRootView.setUserInfo(user);
                            MMKVUtil.getInstance("account").put("mobile", user.mobileNumber);
                            MMKVUtil.getInstance("account").put("userName", user.name);
                            MMKVUtil.getInstance("account").put("userHead", user.avatarUrl);
                            MMKVUtil.getInstance("account").put("userId", user.id);
                            // A missing city id is stored as 0, so readers of "cityId" always find
                            // a number.
                            if (user.locateCityId == null){
                                MMKVUtil.getInstance("account").put("cityId", 0);
                            }else{
                                MMKVUtil.getInstance("account").put("cityId", user.locateCityId);
                            }
                        }else{
                            mRootView.showMessage("获取用户信息失败,请重新登录");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Loads nearby taxis for a position. Results are observed on the main thread because they go
     * straight onto the map view.
     */
    public void getAroundTaxi(double lng, double lat, String adCode){
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        // An empty or null adCode selects the overload that sends coordinates only.
        handleWithObservableInMainThread(TextUtils.isEmpty(adCode) ? mModel.taxiAround(token, lng, lat) : mModel.taxiAround(token, lng, lat, adCode))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.TaxiAround>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ResponseEntity.TaxiAround> taxiAroundResponse) {
                        if(taxiAroundResponse.isSuccess()){
                            mRootView.addAroundTaxi(taxiAroundResponse.getData().aroundTaxi);
                            // regionIsOpen is optional. When it is absent, the view's open-city
                            // state is left unchanged.
                            if (taxiAroundResponse.getData().regionIsOpen != null){
                                mRootView.setCurrentCityOpened(taxiAroundResponse.getData().regionIsOpen);
                            }
                        }else {
                            // A failed response clears the taxi markers by passing null.
                            mRootView.addAroundTaxi(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Asks the server about a newer app version. The view always gets a checkVersion call, with
     * null after an error.
     */
    public void checkVersion(){
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.CheckVersionRequestEntity request = new RequestEntity.CheckVersionRequestEntity();
        request.version = AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode();
        handleWithObservable(mModel.checkAppVersion(token, request))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.Version>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ResponseEntity.Version> versionResponse) {
                        mRootView.checkVersion(versionResponse.getData());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Runs after the shared error handling, so the view can continue its
                        // version flow even when the check fails.
                        mRootView.checkVersion(null);
                    }
                });
    }

    /**
     * Loads the full-screen index advert for a city and opens ShowAdActivity with the first entry,
     * sliding in from the bottom.
     */
    public void getIndexAd(String city){
        handleWithObservable(mModel.getIndexAd("customerapp", city, "index"))
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<List<ResponseEntity.AdResponseEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(List<ResponseEntity.AdResponseEntity> responseEntityList) {
                        // Only the first advert is used. An empty list opens nothing.
                        if (responseEntityList.size() > 0){
                            Intent intent = new Intent((Context) mRootView, ShowAdActivity.class);
                            intent.putExtra("adImageUrl", responseEntityList.get(0).mediaUrl);
                            intent.putExtra("adPointTo", responseEntityList.get(0).pointTo);
                            intent.putExtra("adShowCategory", responseEntityList.get(0).category.name());
                            mRootView.launchActivity(intent);
                            mRootView.getActivity().overridePendingTransition(R.anim.translate_bottom_to_center,
                                    0);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Same advert request with slot "banner". The first entry goes to the view's banner, and an
     * empty list leaves it unchanged.
     */
    public void getBannerAd(String city){
        handleWithObservable(mModel.getIndexAd("customerapp", city, "banner"))
                .doFinally(() -> {
                    mRootView.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<List<ResponseEntity.AdResponseEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(List<ResponseEntity.AdResponseEntity> responseEntityList) {
                        if (responseEntityList.size() > 0){
                            mRootView.setBannerAd(responseEntityList.get(0));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Reports the user's city code. An empty code returns before any request is sent.
     */
    public void putUserCity(String city){
        if(TextUtils.isEmpty(city)) return;
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.UserCityRequestEntity cityRequestEntity = new RequestEntity.UserCityRequestEntity();
        cityRequestEntity.adCode = city;
        handleWithObservable(mModel.putUserCity(cityRequestEntity, token))
                .subscribe(new ErrorHandleSubscriber<Response<Void>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<Void> response) {
                        // Any response triggers this step. A "sign_up" login state uploads the
                        // device UUID for the stored user id, with 0 when none is stored.
                        String loginState = MMKVUtil.getInstance("account").getString("loginState");
                        if (!TextUtils.isEmpty(loginState) && loginState.equals("sign_up")){
                            LocalUtil.uploadUUID(MMKVUtil.getInstance("account").getLong("userId", 0L), true);
                        }
                        // The login state is removed after every response, so the sign-up upload
                        // runs at most once per stored state.
                        MMKVUtil.getInstance("account").remove("loginState");
                    }
                });
    }

    /**
     * Loads exchangeable coupon goods. A failure shows the server message and leaves the view's
     * coupon data as it was.
     */
    public void getCouponGoods(){
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.getCouponGoods(token))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<SBOuter.SBCouponSBOuter>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<SBOuter.SBCouponSBOuter> sbCouponResponse) {
                        if (sbCouponResponse.isSuccess()){
                            mRootView.setSBCoupon(sbCouponResponse.getData());
                        }else {
                            mRootView.showMessage(sbCouponResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads coupons for the stored city code, sending "0" when none is stored. Failures are silent
     * here.
     */
    public void getCouponList(){
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        String adCode = MMKVUtil.getInstance("map").getString("adCode", "0");
        handleWithObservable(mModel.getCouponList(token, adCode))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<SBOuter.SBCouponSBOuter>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<SBOuter.SBCouponSBOuter> couponResponse) {
                        if (couponResponse.isSuccess()){
                            mRootView.setSBCoupon(couponResponse.getData());
                        }
                    }
                });
    }

    /**
     * The placeholder shows while loading and the error image shows if loading fails. The view is
     * cast to Context for the loader.
     */
    public void showImage(String url, ImageView iv){
        mImageLoader.loadImage((Context) mRootView, ImageConfigImpl.builder().url(url)
                .placeholder(R.mipmap.default_avatar)
                .errorPic(R.drawable.svg_user_head_default_icon)
                .cacheStrategy(2)
                .imageView(iv).build());
    }

    /**
     * Requests recommended pickup points near start through LocalUtil. Only the results below
     * reach the view.
     */
    public void getRecPois(LatLng start, long lastTimestamp){
        LocalUtil.getRecPois(start, new ErrorHandleSubscriber<BDApiRecResponse>(mErrorHandler){
            @Override
            public void onNext(BDApiRecResponse bdApiRecResponse) {
                if (bdApiRecResponse.isSuccess()){
                    mRootView.setRecPois(bdApiRecResponse.getData());
                }else if (bdApiRecResponse.getCode() == 302){
                    mRootView.closeRecPois();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }, mRootView);
    }

    /**
     * Loads the 365 sale state. isResume true skips the index advert, so returning to the screen
     * does not show the advert again.
     */
    public void getSale365(boolean isFirst, boolean isResume){
        // Only a true isFirst changes the flag; false leaves it untouched.
        if (isFirst) isFirstGetSale365 = false;
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservableInMainThread(mModel.get365Sale(token))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.Sale365>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ResponseEntity.Sale365> response) {
                        if (response.isSuccess()){
                            mRootView.setSale365(response.getData());
                            if (!isResume)
                                getIndexAd(MMKVUtil.getInstance("map").getString("adCode", "0"));
                        }else if (response.getCode()==56L){
                            mRootView.initGuide(1);
                            mRootView.setSale365(new ResponseEntity.Sale365(-1, false,1));
                        }else if (response.getCode()==60L){
                            mRootView.initGuide(2);
                            mRootView.setSale365(new ResponseEntity.Sale365(-1, false,2));
                        }else{
                            mRootView.setSale365(new ResponseEntity.Sale365(true));
                            if (!isResume)
                                getIndexAd(MMKVUtil.getInstance("map").getString("adCode", "0"));
                        }
                    }
                });
    }

    /**
     * Joins the 365 sale. On success it refreshes the sale state without the advert and reloads
     * the price reduction with no timestamp. On failure the guide stops.
     */
    public void join365Sale(){
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservableInMainThread(mModel.join365Sale(token))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()){
                            getSale365(false, true);
                            customerSalePriceReduction(0L);
                        }else {
                            mRootView.stopGuide();
                        }
                    }
                });
    }

    /**
     * Fills the home menu from the server and caches it as JSON under "indexMenus". A failure
     * falls back to the cache, or to built-in entries when no cache exists.
     */
    public void getMenuList(){
        handleWithObservableInMainThread(mModel.getMenuList("index"))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<MenuItem>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<MenuItem>> menuResponse) {
                        // An empty list from the server is handled like a failed request.
                        if (menuResponse.isSuccess() && menuResponse.getData().size()>0){
                            // The cache is compared as a JSON string. A different list is added to
                            // mMenus and then becomes the new cache.
                            if (!MMKVUtil.getInstance("index").getString("indexMenus", "").equals(GsonUtils.toJson(menuResponse.getData()))){
                                mMenus.addAll(menuResponse.getData());
                                mAdapter.notifyDataSetChanged();
                                MMKVUtil.getInstance("index").put("indexMenus", GsonUtils.toJson(menuResponse.getData()));
                            }else{
                                List<MenuItem> menuItemList = GsonUtils.fromJson(MMKVUtil.getInstance("index").getString("indexMenus", ""), new TypeToken<List<MenuItem>>() {
                                }.getType());
                                mMenus.clear();
                                mMenus.addAll(menuItemList);
                                mAdapter.notifyDataSetChanged();
                            }
                        }else{
                            // With nothing cached, three fixed entries (ride list, customer
                            // service and settings) are shown and cached, so the next failure
                            // reads them back.
                            if (TextUtils.isEmpty(MMKVUtil.getInstance("index").getString("indexMenus", ""))){
                                List<MenuItem> menus = new ArrayList<>();
                                menus.add(new MenuItem("订单列表", "rideList", "", "http://assets.example/menu/iconKey/ride_list.png"));
                                menus.add(new MenuItem("联系客服", "call", "", "http://assets.example/menu/iconKey/customer_service.png"));
                                menus.add(new MenuItem("设置", "setting", "", "http://assets.example/menu/iconKey/setting.png"));
                                mMenus.clear();
                                mMenus.addAll(menus);
                                mAdapter.notifyDataSetChanged();
                                MMKVUtil.getInstance("index").put("indexMenus", GsonUtils.toJson(menus));
                            }else{
                                List<MenuItem> menuItemList = GsonUtils.fromJson(MMKVUtil.getInstance("index").getString("indexMenus", ""), new TypeToken<List<MenuItem>>() {
                                }.getType());
                                mMenus.clear();
                                mMenus.addAll(menuItemList);
                                mAdapter.notifyDataSetChanged();
                                MMKVUtil.getInstance("index").put("indexMenus", GsonUtils.toJson(menuItemList));
                            }
                        }
                    }
                });
    }

    /**
     * Loads wallet data. A failure shows the server message and does not update the view.
     */
    public void getWalletInfo(){
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservableInMainThread(mModel.getWalletInfo(token))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<WalletInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<WalletInfo> walletInfoBaseResponse) {
                        if (walletInfoBaseResponse.isSuccess()){
                            mRootView.setWalletInfo(walletInfoBaseResponse.getData());
                        }else {
                            mRootView.showMessage(walletInfoBaseResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads the customer's points. A failure shows "0" as well as the server message, so the view
     * always has a value.
     */
    public void getCustomerPoints(){
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.getCustomerPoint(token))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.CustomerPoints>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ResponseEntity.CustomerPoints> points) {
                        if (points.isSuccess()){
                            mRootView.setCustomerPoints(points.getData().point);
                        }else {
                            mRootView.setCustomerPoints("0");
                            mRootView.showMessage(points.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads the latest activity timestamp that decides the activity icon badge.
     */
    public void getActivityLastTime(){
        handleWithObservableInMainThread(mModel.getActivityLastTime())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.Timestamp>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ResponseEntity.Timestamp> timestampBaseResponse) {
                        if (timestampBaseResponse.isSuccess()){
                            mRootView.setActivityIconBadge(timestampBaseResponse.getData().timestamp);
                        }else {
                            mRootView.showMessage(timestampBaseResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads the saving tips. A failure is silent and leaves the view's tips unchanged.
     */
    public void getSaveTips(){
        handleWithObservableInMainThread(mModel.getSaveTips())
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<ResponseEntity.TitleString>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<ResponseEntity.TitleString>> listBaseResponse) {
                        if (listBaseResponse.isSuccess())
                            mRootView.setSaveTips(listBaseResponse.getData());
                    }
                });
    }

    /**
     * Loads the price reduction, with a timeout of 850 ms. Every outcome ends in one
     * setCustomerSalePriceReduction call, and any failure or timeout passes null.
     */
    public void customerSalePriceReduction(long timestamp){
        // A timestamp of 0 selects the overload without a time. Otherwise 90,500 is sent as 90,
        // because integer division drops the remainder.
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        // the timestamp is given in milliseconds, the server expects seconds
        handleWithObservable(timestamp == 0L ? mModel.customerSalePriceReduction(token)
                : mModel.customerSalePriceReduction(token, timestamp / 1000L))
                .timeout(850L, TimeUnit.MILLISECONDS)
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.RideReduction>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ResponseEntity.RideReduction> reductionBaseResponse) {
                        if (reductionBaseResponse.isSuccess()){
                            mRootView.setCustomerSalePriceReduction(reductionBaseResponse.getData());
                        }else{
                            mRootView.setCustomerSalePriceReduction(null);
                        }
                    }

                    // super is not called, so a timeout or network error sends nothing to the
                    // shared error handler; the view only gets null.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.setCustomerSalePriceReduction(null);
                    }
                });
    }

    /**
     * Asks for a fare estimate between two points. The city code comes from start, and both
     * positions go through LocalUtil.pointConvert first.
     */
    public void estimatePrice(PoiItem start, PoiItem end){
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.EstimatePrice priceRequest = new RequestEntity.EstimatePrice();
        priceRequest.adCode = start.getAdCode();
        priceRequest.origin = new OtherEntity.Point(LocalUtil.pointConvert(start.getLatLonPoint()));
        priceRequest.dest = new OtherEntity.Point(LocalUtil.pointConvert(end.getLatLonPoint()));
        handleWithObservable(mModel.estimatePrice(token, priceRequest))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.EstimatePrice>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ResponseEntity.EstimatePrice> estimatePriceBaseResponse) {
                        if (estimatePriceBaseResponse.isSuccess())
                            mRootView.setEstimatePrice(estimatePriceBaseResponse.getData());
                        else
                            mRootView.setEstimatePrice(null);
                    }

                    // The view is reset to null before the shared handler runs, so it never keeps
                    // a stale estimate after an error.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.setEstimatePrice(null);
                        super.onError(t);
                    }
                });
    }

    /**
     * Set by the view while it waits for a driver. rideTaxiRide resets it to false once a ride
     * screen opens.
     */
    public void setIsWaiting(boolean isWaiting){
        this.isWaiting = isWaiting;
    }

    /**
     * While true, rideTaxiCurrent opens a found realtime ride even when it is neither the first
     * check nor flagged initOrder.
     */
    private boolean isWaiting = false;
    /**
     * Checks the current ride. Depending on flags it opens a ride and returns early, or stores the
     * ride ids, marks that a ride exists and refreshes the sale state.
     */
    public void rideTaxiCurrent(boolean isResume){
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.rideTaxiCurrent(token))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.RideTaxiCurrent>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ResponseEntity.RideTaxiCurrent> rideTaxiCurrentBaseResponse) {
                        if (rideTaxiCurrentBaseResponse.isSuccess()){
                            if (rideTaxiCurrentBaseResponse.getData().realtime!=null){
                                // When a ride is opened, the method returns here, so the
                                // appointment part, setHasCurrentRide and getSale365 are skipped.
                                if (isFirstCurrent || rideTaxiCurrentBaseResponse.getData().realtime.initOrder || isWaiting){
                                    rideTaxiRide(rideTaxiCurrentBaseResponse.getData().realtime.rideId);
                                    isFirstCurrent = false;
                                    return;
                                }else{
                                    // The id is kept under "current_realtime" for the code 19
                                    // popup in callTaxiRealtime.
                                    MMKVUtil.getInstance("current").put("current_realtime", rideTaxiCurrentBaseResponse.getData().realtime.rideId);
                                }
                            }
                            // An appointment opens only when its initOrder flag is set; otherwise
                            // its id is kept under "current_appointment".
                            if(rideTaxiCurrentBaseResponse.getData().appointment!=null){
                                if (rideTaxiCurrentBaseResponse.getData().appointment.initOrder) {
                                    rideTaxiRide(rideTaxiCurrentBaseResponse.getData().appointment.rideId);
                                    return;
                                }
                                else
                                    MMKVUtil.getInstance("current").put("current_appointment", rideTaxiCurrentBaseResponse.getData().appointment.rideId);
                            }
                            // Reached only when no ride was opened. isFirstGetSale365 decides
                            // whether this counts as the first sale load.
                            mRootView.setHasCurrentRide(true);
                            getSale365(isFirstGetSale365, isResume);
                        }else{
                            // Code 72 means no current ride. Other codes show the server message,
                            // and all failures still refresh the sale state.
                            if(rideTaxiCurrentBaseResponse.getCode() == 72L){
                                mRootView.setHasCurrentRide(false);
                            }else {
                                mRootView.showMessage(rideTaxiCurrentBaseResponse.getMsg());
                            }
                            getSale365(isFirstGetSale365, isResume);
                            // Both stores are cleared on every failure, so the stored start time
                            // and ride ids do not outlive a response that reported no ride.
                            MMKVUtil.getInstance("ride").clear();
                            MMKVUtil.getInstance("current").clear();
                        }
                    }
                });
    }

    /**
     * Loads one ride and opens the matching screen. A realtime ride in an earlier state than
     * pickuping opens nothing.
     */
    public void rideTaxiRide(long rideId){
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.rideTaxiRide(token, rideId))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Ride>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<Ride> rideTaxiRideBaseResponse) {
                        if (rideTaxiRideBaseResponse.isSuccess()){
                            // Enum compareTo follows declaration order, so every state declared at
                            // or after pickuping counts as under way.
                            if(rideTaxiRideBaseResponse.getData().state.compareTo(EnumEntity.RideState.pickuping) >= 0){
                                Intent intent = new Intent((Context) mRootView, ShowRideActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("intent_bundle_ride", rideTaxiRideBaseResponse.getData());
                                intent.putExtra("intent_ride_detail", bundle);
                                intent.putExtra("intent_with_ride_data", true);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                // Opens with request code 4 and SINGLE_TOP, so an open
                                // ShowRideActivity at the top of the stack is reused. Waiting and
                                // locating stop at the same time.
                                mRootView.launchActivityForResult(intent, 4);
                                mRootView.removeRunnable();
                                mRootView.stopLocate();
                                setIsWaiting(false);
                            }else if (rideTaxiRideBaseResponse.getData().category == EnumEntity.RideCategory.appointment){
                                Intent intent = new Intent((Context) mRootView, RideDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("intent_bundle_ride", rideTaxiRideBaseResponse.getData());
                                intent.putExtra("intent_ride_detail", bundle);
                                mRootView.launchActivity(intent);
                            }
                        }else{
                            mRootView.showMessage(rideTaxiRideBaseResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Asks whether the user can join the activity team in this city, and passes canJoin to the
     * view on success.
     */
    private void canJoinActivity(String cityCode){
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.activityTeam(token, cityCode))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.JoinActivityTeam>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ResponseEntity.JoinActivityTeam> response) {
                        if (response.isSuccess()){
                            mRootView.setCanJoinActivity(response.getData().canJoin);
                        }
                    }
                });
    }

    /**
     * Queries the sign-in points activity for a city. The category is fixed to "sign", and adCode
     * is null when init found no stored city.
     */
    public void activityPointOpen(String adCode){
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.ActivityPointOpen pointOpen = new RequestEntity.ActivityPointOpen();
        pointOpen.adCode = adCode;
        pointOpen.category = "sign";
        handleWithObservable(mModel.activityPointOpen(token, pointOpen))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.ActivityPointOpen>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ResponseEntity.ActivityPointOpen> response) {
                        if (response.isSuccess()){
                            mRootView.activityPointOpen(false);
                        }else {
                            mRootView.activityPointOpen(false);
                        }
                    }
                });
    }

    /**
     * Asks the server how a coupon purchase would be paid. With onlyPoint true the account
     * deduction passed on is 0.0. The third-party amount is passed only when needPay is true:
     * needPay false with amount 12.5 passes 0.0.
     */
    public void exchangeCoupon(SBCoupon coupon) {
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.ExchangeCouponId id = new RequestEntity.ExchangeCouponId();
        id.commodityId = coupon.id;
        handleWithObservable(mModel.exchangeCoupon(token, id))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.ExchangeCoupon>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ResponseEntity.ExchangeCoupon> response) {
                        if (response.isSuccess()){
                            mRootView.exchangeCouponEnsure(coupon, response.getData().needPay,
                                    response.getData().onlyPoint ? 0.0 : response.getData().accountDeduct.accountReduceAmount,
                                    response.getData().needPay ? response.getData().accountDeduct.needThirdPartyPaidAmount : 0.0);
                        }
                    }
                });
    }

    /**
     * Issues the purchase. "alipay" and "wechat" hand the returned order to the matching payment
     * helper. Any other value finishes at once through exchangeCouponSucc.
     */
    public void exchangeCouponIssue(long commodityId, String paidThrough) {
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.ExchangeCoupon coupon = new RequestEntity.ExchangeCoupon();
        coupon.commodityId = commodityId;
        coupon.paidThrough = paidThrough;
        handleWithObservable(mModel.exchangeCouponIssue(token, coupon))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.ExchangeCouponIssue>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ResponseEntity.ExchangeCouponIssue> response) {
                        if (response.isSuccess()){
                            if ("alipay".equals(paidThrough)){
                                LocalUtil.aliPay(response.getData().order.orderStr, mRootView.getActivity());
                            }else if ("wechat".equals(paidThrough)){
                                LocalUtil.wxPay(mRootView.getActivity(), new OtherEntity.WechatPayInfo(response.getData().order));
                            }else {
                                mRootView.exchangeCouponSucc();
                            }
                        }else {
                            mRootView.showMessage(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads weather for a city and point. The "hasWeather" flag is set before the request, so it
     * is true even if the request fails.
     */
    public void getCustomerWeather(String cityName, OtherEntity.Point origin) {
        MMKVUtil.getInstance("account").put("hasWeather", true);
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.CustomerWeather weather = new RequestEntity.CustomerWeather(cityName, origin);
        handleWithObservable(mModel.getCustomerWeather(token, weather))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ResponseEntity.CustomerWeather>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ResponseEntity.CustomerWeather> response) {
                        if (response.isSuccess()){
                            mRootView.setCustomerWeather(response.getData());
                        }
                    }
                });
    }
}
