/*
 * Shows one ride on a map from the pickup stage through payment, rating and sharing. Ride
 * snapshots reach setRideData from the presenter. State changes reach showPop, which uses the ride
 * state to choose the map overlays and which bottom panel is shown: waiting for the car, waiting
 * for payment, or ride details. While the screen is resumed, two Handler runnables poll the ride
 * every 10 s and the taxi position every 4 s. Taxi positions animate a moving marker and trigger a
 * driving-route search. Location fixes, route results and state changes all end in removeCamera,
 * which fits the camera to the relevant points unless a recent map touch has paused it through the
 * waitT counter. Most methods dereference ride and ride.state, so a snapshot must be held before
 * they run.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.app.utils.PopupWindowUtils;
import com.norsaza.passenger.app.utils.SoftKeyboardStateHelper;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerShowRideComponent;
import com.norsaza.passenger.di.module.ShowRideModule;
import com.norsaza.passenger.mvp.contract.ShowRideContract;
import com.norsaza.passenger.mvp.model.entity.Coupon;
import com.norsaza.passenger.mvp.model.entity.Driver;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.norsaza.passenger.mvp.model.entity.Order;
import com.norsaza.passenger.mvp.model.entity.OtherEntity;
import com.norsaza.passenger.mvp.model.entity.PayBundle;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.Ride;
import com.norsaza.passenger.mvp.model.entity.Tag;
import com.norsaza.passenger.mvp.model.entity.User;
import com.norsaza.passenger.mvp.presenter.ShowRidePresenter;
import com.norsaza.passenger.mvp.ui.overlay.BaiduMovingMarker;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.CustomPopupWindow;
import com.ruffian.library.widget.RTextView;
import com.willy.ratingbar.BaseRatingBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

import timber.log.Timber;

/**
 * Acts as the presenter's view and also listens for map touches, which pause automatic camera
 * fitting. As the route-search listener it receives the asynchronous driving route that is drawn
 * as the dotted route line.
 */
public class ShowRideActivity extends BaseActivity<ShowRidePresenter> implements ShowRideContract.View
        , AMap.OnMapTouchListener, RouteSearch.OnRouteSearchListener {
    /**
     * Request code passed to LocalUtil.openAlbum by the meter-complaint popups. onActivityResult
     * reads the returned bitmap and uploads it as feedback.
     */
    public static final int TAKE_PHOTO = 2;
    /**
     * Result code set when a forced cancellation was not the customer's fault. The result Intent
     * carries the destination as a PoiItem under "intent_object_poi".
     */
    public static final int RESULT_FORCECANCELLED = 5;
    /**
     * Request code for CouponListActivity. onActivityResult reads the chosen coupon, or its
     * absence, from "intent_coupon_detail" and hands it to setCoupon.
     */
    public static final int CHANGE_COUPON = 0;
    @Inject
    Gson mGson;
    /**
     * No code in this class assigns mapView or the view fields below it. initData finishes the
     * screen at once if mapView is still null when it runs.
     */
    MapView mapView;
    RelativeLayout llWindow;
    LinearLayout llPopWaitCar;
    LinearLayout llPopWaitPay;
    LinearLayout llPopRideDetail;
    LinearLayout llPopWaitMarkTags;
    LinearLayout llPopRedpacketShare;
    /**
     * Dim layer behind the share popup and the tag panel. It is shown together with them and
     * hidden when they close.
     */
    View popBackground;
    RelativeLayout toolbarLeftIcon;
    TextView tvRedpacketAmount;
    /**
     * Last payment breakdown delivered to setComputePayment. While it is null, setPaymentView
     * shows the raw order amount and requests a computation, and the pay button only requests one.
     */
    private ResponseEntity.PaymentComputeResponseEntity computePayment;
    /**
     * Cancellation-fee breakdown delivered to setComputeCancelPayment. It plays the same role for
     * the forced-cancellation fee that computePayment plays for the fare.
     */
    private ResponseEntity.CancellationPaymentComputeResponseEntity computeCancelPayment;
    /**
     * Order reward stored by setOrderReward. showWaitShareBottom decides from its type, value and
     * params whether the share panel is worth showing.
     */
    private ResponseEntity.OrderSaleRewardResponseEntity reward;
    /**
     * Latest passenger position that passed LocalUtil.checkLatlng. It stays null until the first
     * accepted fix, so setRideData only fits the camera around it once a fix exists.
     */
    private LatLng mCurrLoc;
    /**
     * 起始点
     */
    private LatLng mStart;
    /**
     * 终点
     */
    private LatLng mDest;
    private AMapLocationClient mLocationClient;
    /**
     * Map object taken from mapView in initMap. Markers, polylines, the my-location layer and
     * camera moves all go through it, so initMap must run before any of those calls.
     */
    private AMap baiduMap;
    private Marker mStartLocMarker;
    private Marker mDestLocMarker;
    /**
     * Newest driving-route polyline. After adding it, onDriveRouteSearched removes the previous
     * one held in lastPolyline, so only one route line is ever left on the map.
     */
    Polyline carPolyline;
    /**
     * Dotted line from the passenger to the pickup point, drawn only during pickuping. It is
     * removed whenever the state moves on and when the screen pauses.
     */
    Polyline userPolyline;
    /**
     * Animated taxi marker, created by the first taxi position. Later positions move it, and it
     * also hosts the ETA info window built in onDriveRouteSearched.
     */
    private BaiduMovingMarker movingMarker;
    private Polyline lastPolyline;
    private RouteSearch mRouteSearch;
    /**
     * Lets the location listener fit the camera around the pickup point and the passenger only
     * once, on the first accepted fix during pickuping.
     */
    private boolean isFirstLocate = true;
    /**
     * Current ride snapshot. showPop and completeRide overwrite its state locally, so it can run
     * ahead of the server until the next poll replaces the object.
     */
    private Ride ride;
    private Handler mHandler;
    private View taxiInfo;
    private View infoToDest;
    /**
     * Sliding window of at most two taxi positions, the previous one and the latest, used as the
     * path for the moving marker's animation.
     */
    private List<LatLng> taxiLocates;
    /**
     * Base time for the free-cancellation deadline in setRideInfoTips. It is read from the "ride"
     * MMKV store key "start_at" and defaults to the moment initData runs.
     */
    private long currentTime;
    /**
     * Upload base URL and token from setQiNiuToken. uploadSuccess joins the base URL with the
     * returned key, and onActivityResult passes the token with the photo.
     */
    private String uploadBaseUrl;
    private String uploadToken;
    private CustomPopupWindow mMessagePop;
    private CustomPopupWindow mCancelPop;
    private CustomPopupWindow mSharePop;
    private CustomPopupWindow mGiftsPop;
    private SoftKeyboardStateHelper softKeyboardStateHelper;
    /**
     * Ids of the tags the user selected. It is null until the first tap on any tag, and the submit
     * button sends an empty array while it is still null.
     */
    private List<Integer> tagIds;
    private boolean hasMarkedStar;
    private boolean hasMarkedContent;
    private boolean isFeedbacked;
    /**
     * Tells onResume whether to reload the ride. It is cleared before the photo or coupon screens
     * open so that returning from them does not reload, and initRide clears it when the Intent
     * already carried ride data.
     */
    private boolean isNeedRefresh = true;
    /**
     * Stored by setRedpacketAmount. Nothing in this class reads it.
     */
    private String redpacketAmount;
    /**
     * Reloads the ride and reposts itself every 10000 ms while mHandler exists. onResume starts
     * it, and onPause, cash payment, completion and the wait-pay panel remove it.
     */
    private Runnable searchCurrentRide = new Runnable() {
        @Override
        public void run() {
            Timber.e("searchCurrentRide: Option");
            getRide();
            if(mHandler != null){
                mHandler.postDelayed(searchCurrentRide, 10000);
            }
        }
    };
    /**
     * Asks for the taxi position only in the started or pickuping state, but keeps reposting every
     * 4000 ms in every state. Polling therefore continues until onPause or a terminal branch
     * removes the callback.
     */
    private Runnable refreshTaxiLocate = new Runnable() {
        @Override
        public void run() {
            if (ride != null && (ride.state == EnumEntity.RideState.started || ride.state == EnumEntity.RideState.pickuping)) {
                mPresenter.getTaxiLocate(ride.driver.taxiId);
            }
            if(mHandler != null){
                mHandler.postDelayed(refreshTaxiLocate, 4000);
            }
        }
    };
    /**
     * Registered by initData so that LocalUtil can hand this screen the privacy number to dial. It
     * is unregistered in onDestroy only if it is still the registered listener.
     */
    private LocalUtil.UserContactListener userContactListener = new LocalUtil.UserContactListener() {
        @Override
        public void onPrivacyNumber(String privacyNumber) {
            // Until the "mmkv_phone_protect_tip" flag is true, the dial goes through a tips popup
            // whose button places the call. Once the flag is set, the dialer opens directly.
            if(!Boolean.valueOf(MMKVUtil.getInstance("mmkv_phone_protect").getBoolean("mmkv_phone_protect_tip"))){
                PopupWindowUtils.showMessageTipsPop(ShowRideActivity.this, getRootView(), new PopupWindowUtils.PrivacyListener() {
                    @Override
                    public void privacyCall(View v) {
                        launchActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + privacyNumber)));
                    }
                });
            }else {
                launchActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + privacyNumber)));
            }
        }
    };
    /**
     * Counter that gates removeCamera. Each call below 7 increments it and skips fitting. A map
     * touch sets it to 1, so six calls are skipped (1 to 7) and the seventh refits. The locate
     * button sets it to 8, so the next call refits at once.
     */
    private int waitT = 7;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerShowRideComponent
                .builder()
                .appComponent(appComponent)
                .showRideModule(new ShowRideModule(this))
                .build()
                .inject(this);
    }
    /**
     * 初始化View
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_show_ride; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers the contact listener first, so that a dial requested by any panel of this
        // screen is routed through the privacy-tip flow.
        LocalUtil.setUserContactListener(userContactListener);
        if(mapView == null){
            killMyself();
            return;
        }
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Reads the stored start time before the map and ride are set up, because setRideInfoTips
        // may compute the deadline as soon as the first snapshot arrives.
        currentTime = MMKVUtil.getInstance("ride").getLong("start_at", System.currentTimeMillis());
        // The MapView lifecycle has to start before initMap calls getMap. onResume, onPause,
        // onSaveInstanceState and onDestroy forward the matching lifecycle calls.
        mapView.onCreate(savedInstanceState);
        // The Handler must exist before initRide, because setRideData posts the delayed 1001
        // message and removes polling callbacks through it.
        mHandler = new Handler();
        // The map comes before the ride because setRideData places the start marker and may
        // animate the camera, and both need baiduMap.
        initMap();
        initRide(getIntent().getBooleanExtra("intent_with_ride_data", false));
        // When the soft keyboard closes over the open tag panel, the comment editor collapses back
        // into the edit button, which then shows the typed text, or a hint when nothing was typed.
        softKeyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.ll_window));
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }
            @Override
            public void onSoftKeyboardClosed() {
                if(llPopWaitMarkTags.getVisibility() == View.VISIBLE){
                    ViewGroup.LayoutParams params = llPopWaitMarkTags.findViewById(R.id.rtv_btn_edit_mark).getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    llPopWaitMarkTags.findViewById(R.id.rtv_btn_edit_mark).setLayoutParams(params);
                    llPopWaitMarkTags.findViewById(R.id.rtv_btn_edit_mark).setVisibility(View.VISIBLE);
                    llPopWaitMarkTags.findViewById(R.id.et_mark_comment).setVisibility(View.GONE);
                    ((RTextView)llPopWaitMarkTags.findViewById(R.id.rtv_btn_edit_mark)).setText(TextUtils.isEmpty(((EditText)llPopWaitMarkTags.findViewById(R.id.et_mark_comment)).getText()) ? "" : ((EditText)llPopWaitMarkTags.findViewById(R.id.et_mark_comment)).getText().toString());
                    if(TextUtils.isEmpty(((RTextView)llPopWaitMarkTags.findViewById(R.id.rtv_btn_edit_mark)).getText())){
                        ((RTextView)llPopWaitMarkTags.findViewById(R.id.rtv_btn_edit_mark)).setHint("你的评价将匿名延迟发送给司机");
                    }
                }
            }
        });
        // The toolbar back icon finishes with RESULT_OK. showPop hides this icon during payment
        // states, which removes this exit.
        toolbarLeftIcon.setOnClickListener(v -> {
            killMyself();
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading(int messageResId) {

    }

    @Override
    public void killMyself() {
        // Finishes with RESULT_OK and no data, for both normal exits and the paid forced
        // cancellation.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Finishes with a caller-chosen result. showPop uses it to return RESULT_FORCECANCELLED
     * together with the destination POI.
     */
    public void killMyself(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void setRideData(Ride ride) {
        // The presenter learns the ride id before any early return, so later presenter calls
        // target this ride even when the snapshot itself is ignored.
        mPresenter.setCurrentRideId(ride.id);
        // A snapshot whose state equals the held state is dropped unless that state is ended or
        // forcecancelled, which are processed again so payment can advance. For example, a second
        // pickuping poll result is ignored.
        if(this.ride != null){
            if(ride.state == this.ride.state
                    && this.ride.state != EnumEntity.RideState.ended
            && this.ride.state != EnumEntity.RideState.forcecancelled) {
                return;
            }else if(this.ride.state == EnumEntity.RideState.inarea){
                this.ride = ride;
                this.ride.state = EnumEntity.RideState.inarea;
            }else {
                this.ride = ride;
            }
        }else {
            this.ride = ride;
        }

        // Coordinates arrive as "lng,lat" text, so index 1 is the latitude. For example,
        // "116.40,39.90" becomes LatLng(39.90, 116.40). The origin and destination fields are read
        // when origin is present, the coordinate fields otherwise.
        if(ride.origin != null){
            mStart = new LatLng(Double.parseDouble(ride.origin.split(",")[1]), Double.parseDouble(ride.origin.split(",")[0]));
            mDest = new LatLng(Double.parseDouble(ride.destination.split(",")[1]), Double.parseDouble(ride.destination.split(",")[0]));
        }else {
            mStart = new LatLng(Double.parseDouble(ride.originCoordinate.split(",")[1]), Double.parseDouble(ride.originCoordinate.split(",")[0]));
            mDest = new LatLng(Double.parseDouble(ride.destinationCoordinate.split(",")[1]), Double.parseDouble(ride.destinationCoordinate.split(",")[0]));
        }

        // The start marker is redrawn on every accepted snapshot. addMarker reads this.ride.state,
        // which is why the ride is assigned above first.
        setStartLocMaker(mStart);
        // Fits the pickup point and the passenger into view with 75 dp padding on the sides and
        // top and 175 dp at the bottom, leaving room for the bottom panel.
        if(mCurrLoc != null){
            LatLngBounds bounds = new LatLngBounds.Builder()
                    .include(mStart)
                    .include(mCurrLoc).build();
            Timber.e("removeCamera:---> moveMapToPointWithBundle from setRideData()");
            moveMapToPointWithBundle(CameraUpdateFactory.newLatLngBoundsRect(
                    bounds,
                    SizeUtils.dp2px(75),
                    SizeUtils.dp2px(75),
                    SizeUtils.dp2px(75),
                    SizeUtils.dp2px(175)
            ));
        }

        // Requests the taxi position immediately in the moving states instead of waiting up to 4 s
        // for the first refreshTaxiLocate run.
        if(ride.state == EnumEntity.RideState.started || ride.state == EnumEntity.RideState.pickuping){
            mPresenter.getTaxiLocate(ride.driver.taxiId);
        }
        // An ended cash ride is settled at once through payForCash with the order's preset
        // channel, state and number. Both polls stop because no further map updates are needed.
        if(ride.order != null && ride.order.presetThrough == EnumEntity.PayThrough.cash && ride.state == EnumEntity.RideState.ended){
            mPresenter.payForCash(ride.order.presetThrough, ride.order.state, ride.order.number);
            mHandler.removeCallbacks(searchCurrentRide);
            mHandler.removeCallbacks(refreshTaxiLocate);
        }else if(ride.order != null && ride.state == EnumEntity.RideState.ended && ride.order.state == EnumEntity.PayState.done
            ){
            completeRide(ride.order);
            mHandler.removeCallbacks(searchCurrentRide);
            mHandler.removeCallbacks(refreshTaxiLocate);
        }else {
            // When the detail panel is already up, only the "did you arrive" card is updated. It
            // appears for a suspicious cash ride that has not yet been answered in this screen.
            if(llPopRideDetail.getVisibility() == View.VISIBLE){
                if(ride.isSuspicious && !isFeedbacked && ride.order != null && ride.order.presetThrough == EnumEntity.PayThrough.cash){
                    llPopRideDetail.findViewById(R.id.rrl_arrive_ask).setVisibility(View.VISIBLE);
                    llPopRideDetail.findViewById(R.id.rtv_btn_yes).setOnClickListener(view -> {
                        llPopRideDetail.findViewById(R.id.rrl_arrive_ask).setVisibility(View.GONE);
                        isFeedbacked = true;
                    });
                    llPopRideDetail.findViewById(R.id.rtv_btn_no).setOnClickListener(view -> {
                        isFeedbacked = true;
                        mPresenter.feedbackRideArrive(ride.id);
                        showMessage("感谢您的反馈");
                        llPopRideDetail.findViewById(R.id.rrl_arrive_ask).setVisibility(View.GONE);
                    });
                }else {
                    llPopRideDetail.findViewById(R.id.rrl_arrive_ask).setVisibility(View.GONE);
                }
            }else if(ride.state == EnumEntity.RideState.ended && llPopWaitPay.getVisibility() == View.VISIBLE){
                //不重复加载行程状态
            } else {
                // The state is not drawn here. It is wrapped as message 1001 and handed to
                // AppManager after 500 ms, the same way as pushed state updates. It carries the ride
                // held then, so a snapshot that came in meanwhile is not drawn over by this older one.
                mHandler.postDelayed(()->{
                    Message message = new Message();
                    message.what = 1001;
                    message.obj = new OtherEntity.MQTTRideState(this.ride);
                    AppManager.getAppManager().onReceive(message);
                }, 500);
            }
        }
    }

    @Override
    public void updateRideData(OtherEntity.MQTTRideOrder mqttRideOrder) {
        // Merges a pushed order into the held ride and creates the order if needed. A cash order
        // is paid at once on the UI thread, with no coupon and the pushed order number.
        if(this.ride.order == null){
            this.ride.order = new Order();
        }
        this.ride.order.id = mqttRideOrder.orderId;
        this.ride.order.amount = mqttRideOrder.price;
        this.ride.order.presetThrough = mqttRideOrder.through;
        this.ride.order.number = mqttRideOrder.number;
        if(mqttRideOrder.through == EnumEntity.PayThrough.cash){
            runOnUiThread(() -> mPresenter.payForRide(mqttRideOrder.through, null, mqttRideOrder.number));
        }
    }

    @Override
    public void setRideStatus(long id, EnumEntity.RideState state) {
        // Only an inarea push for the held ride is acted on. It sets isInArea so that
        // showWaitCarBottom switches to the "about to arrive" text, then replays the held ride as
        // message 1001 after 500 ms.
        if(this.ride.id == id && state == EnumEntity.RideState.inarea){
            this.ride.isInArea = true;
            mHandler.postDelayed(()->{
                Message message = new Message();
                message.what = 1001;
                message.obj = new OtherEntity.MQTTRideState(ride);
                AppManager.getAppManager().onReceive(message);
            }, 500);
        }
    }

    @Override
    public void completeRide(Order order) {
        // Creates the order if it is missing so that the fields below can be written.
        if(ride.order == null){
            ride.order = new Order();
        }
        // For cash, the order is marked done and farePaid is taken from amount. Otherwise each
        // incoming field overwrites the held one only when it is non-null or non-zero; for
        // example, an incoming amount of 0 keeps the previous amount.
        if(order.presetThrough == EnumEntity.PayThrough.cash){
            ride.order.state = EnumEntity.PayState.done;
            ride.order.presetThrough = order.presetThrough;
            ride.order.farePaid = ride.order.amount;
            ride.order.paidThrough = EnumEntity.PayThrough.cash;
        }else {
            ride.order.state = order.state != null ? order.state : ride.order.state;
            ride.order.presetThrough = order.presetThrough != null ? order.presetThrough : ride.order.presetThrough;
            ride.order.number = order.number != null ? order.number : ride.order.number;
            ride.order.amount = order.amount != 0 ? order.amount : ride.order.amount;
            ride.order.id = order.id != null ? order.id : ride.order.id;
            ride.order.farePaid = order.farePaid != 0 ? order.farePaid : ride.order.farePaid;
            ride.order.paidThrough = order.paidThrough != null ? order.paidThrough : ride.order.paidThrough;
        }
        // The state is set to completed locally before the redraw, so showPop takes the completed
        // branch even if the server has not reported it yet.
        ride.state = EnumEntity.RideState.completed;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPop(new OtherEntity.MQTTRideState(ride));
            }
        });
    }

    @Override
    public void setComputePayment(ResponseEntity.PaymentComputeResponseEntity computePayment) {
        // Stores the breakdown on the UI thread. A cash channel triggers payment immediately with
        // the held order number; any other channel redraws the current state so the pay panel
        // shows the new figures.
        runOnUiThread(()->{
            this.computePayment = computePayment;
            if(computePayment.payThrough == EnumEntity.PayThrough.cash){
                mPresenter.payForRide(computePayment.payThrough, null, ride.order.number);
            }else {
                showPop(new OtherEntity.MQTTRideState(ride));
            }
        });
    }

    @Override
    public void setComputeCancelPayment(ResponseEntity.CancellationPaymentComputeResponseEntity computeCancelPayment) {
        // Stores the fee breakdown and redraws the current state. In the forcecancelled branch
        // this refreshes the pay panel through setPaymentView.
        this.computeCancelPayment = computeCancelPayment;
        showPop(new OtherEntity.MQTTRideState(ride));
    }

    @Override
    public void setTags(List<Tag> tags) {
        // A null or empty list leaves the previously built tag rows in place instead of clearing
        // them.
        if(tags == null){
            return;
        }
        if(tags.size() == 0){
            return;
        }
        ((LinearLayout)llPopWaitMarkTags.findViewById(R.id.ll_tags)).removeAllViews();
        int padding = SizeUtils.dp2px(8);
        // Tags are laid out two per row, so there are (n+1)/2 rows. For example, 5 tags give 3
        // rows, and the last row's second cell is left blank and INVISIBLE.
        for (int i = 0; i < (tags.size()+1)/2; i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, SizeUtils.dp2px(8), 0, SizeUtils.dp2px(8));
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Both cells share these params: width 0 with weight 1 splits the row into equal
            // halves, and the 10 dp side margins space the two pills apart.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10), 0);
            params.weight = 1;
            RTextView rTextView1 = new RTextView(this);
            RTextView rTextView2 = new RTextView(this);
            rTextView1.setText(tags.get(2*i).title);
            rTextView1.setTextColor(Color.rgb(122, 124, 130));
            rTextView1.getHelper().setBackgroundColorNormal(Color.rgb(255,255,255));
            rTextView1.setTextSize(13);
            rTextView1.setPadding(0, padding, 0, padding);
            // Unselected look: grey border everywhere except the second colour slot, which is
            // orange. Selecting a tag switches all five slots and the text to orange.
            rTextView1.getHelper().setBorderColor(
                    Color.rgb(122, 124, 130),
                    Color.rgb(250, 140, 22),
                    Color.rgb(122, 124, 130),
                    Color.rgb(122, 124, 130),
                    Color.rgb(122, 124, 130));
            rTextView1.getHelper().setBorderWidth(1,1,1,1,1);
            rTextView1.getHelper().setCornerRadius(50);
            rTextView1.setLayoutParams(params);
            rTextView1.setGravity(Gravity.CENTER);
            // Copies the loop index into an effectively final local so the click lambdas can look
            // up their own tag later.
            int finalI = i;
            // The first tap on any tag creates the list and selects the tag. After that, remove()
            // returns true if the id was selected, which greys the tag; otherwise the id is added
            // and the tag turns orange.
            rTextView1.setOnClickListener(view->{
                if(tagIds == null){
                    tagIds = new ArrayList<>();
                    tagIds.add(tags.get(2* finalI).id);
                    rTextView1.setTextColor(Color.rgb(250, 140, 22));
                    rTextView1.getHelper().setBorderColor(
                            Color.rgb(250, 140, 22),
                            Color.rgb(250, 140, 22),
                            Color.rgb(250, 140, 22),
                            Color.rgb(250, 140, 22),
                            Color.rgb(250, 140, 22));
                }else {
                    if(tagIds.remove(tags.get(2* finalI).id)){
                        rTextView1.setTextColor(Color.rgb(122, 124, 130));
                        rTextView1.getHelper().setBorderColor(
                                Color.rgb(122, 124, 130),
                                Color.rgb(250, 140, 22),
                                Color.rgb(122, 124, 130),
                                Color.rgb(122, 124, 130),
                                Color.rgb(122, 124, 130));
                    }else {
                        tagIds.add(tags.get(2* finalI).id);
                        rTextView1.setTextColor(Color.rgb(250, 140, 22));
                        rTextView1.getHelper().setBorderColor(
                                Color.rgb(250, 140, 22),
                                Color.rgb(250, 140, 22),
                                Color.rgb(250, 140, 22),
                                Color.rgb(250, 140, 22),
                                Color.rgb(250, 140, 22));
                    }
                }
            });
            // The second cell takes the next tag if there is one and is blank text otherwise. The
            // INVISIBLE step below keeps a lone tag at half width.
            rTextView2.setText(2*i+1 < tags.size() ? tags.get(2*i+1).title : "");
            rTextView2.setTextColor(Color.rgb(122, 124, 130));
            rTextView2.getHelper().setBackgroundColorNormal(Color.rgb(255,255,255));
            rTextView2.setTextSize(13);
            rTextView2.setPadding(0, padding, 0, padding);
            rTextView2.getHelper().setBorderColor(
                    Color.rgb(122, 124, 130),
                    Color.rgb(250, 140, 22),
                    Color.rgb(122, 124, 130),
                    Color.rgb(122, 124, 130),
                    Color.rgb(122, 124, 130));
            rTextView2.getHelper().setBorderWidth(1,1,1,1,1);
            rTextView2.getHelper().setCornerRadius(40);
            rTextView2.setLayoutParams(params);
            rTextView2.setGravity(Gravity.CENTER);
            // Same toggle rule as the first cell, using tag 2*i+1. On an odd last row this cell is
            // invisible, so it cannot receive taps.
            rTextView2.setOnClickListener(view->{
                if(tagIds == null){
                    tagIds = new ArrayList<>();
                    tagIds.add(tags.get(2* finalI +1).id);
                    rTextView2.setTextColor(Color.rgb(250, 140, 22));
                    rTextView2.getHelper().setBorderColor(
                            Color.rgb(250, 140, 22),
                            Color.rgb(250, 140, 22),
                            Color.rgb(250, 140, 22),
                            Color.rgb(250, 140, 22),
                            Color.rgb(250, 140, 22));

                }else {
                    if(tagIds.remove(tags.get(2* finalI +1).id)){
                        rTextView2.setTextColor(Color.rgb(122, 124, 130));
                        rTextView2.getHelper().setBorderColor(
                                Color.rgb(122, 124, 130),
                                Color.rgb(250, 140, 22),
                                Color.rgb(122, 124, 130),
                                Color.rgb(122, 124, 130),
                                Color.rgb(122, 124, 130));
                    }else {
                        tagIds.add(tags.get(2* finalI +1).id);
                        rTextView2.setTextColor(Color.rgb(250, 140, 22));
                        rTextView2.getHelper().setBorderColor(
                                Color.rgb(250, 140, 22),
                                Color.rgb(250, 140, 22),
                                Color.rgb(250, 140, 22),
                                Color.rgb(250, 140, 22),
                                Color.rgb(250, 140, 22));
                    }
                }
            });
            linearLayout.addView(rTextView1);
            // INVISIBLE rather than GONE keeps the weighted space, so a lone last tag stays
            // aligned with the first column above it.
            if(2*i+1 >= tags.size()) rTextView2.setVisibility(View.INVISIBLE);
            linearLayout.addView(rTextView2);
            ((LinearLayout)llPopWaitMarkTags.findViewById(R.id.ll_tags)).addView(linearLayout);
        }
    }

    @Override
    public View getRootView() {
        // Popups anchor to the map's root view, which makes this the window root used by
        // PopupWindowUtils.
        return mapView.getRootView();
    }

    @Override
    public void getRide() {
        // Reloads on the UI thread using the held ride's id. With no ride yet it falls back to the
        // "intent_ride_id" extra, which defaults to 0.
        runOnUiThread(()->{
            mPresenter.getRide(ride != null ? ride.id : getIntent().getLongExtra("intent_ride_id", 0), false);
        });
    }

    @Override
    public void getComputePayment() {
        // An order gets a fare computation with its amount passed through doWithDouble. Without an
        // order, a cancellation order gets a fee computation instead.
        runOnUiThread(()->{
            if(ride.order != null){
                mPresenter.computePayment(ride.order.id, LocalUtil.doWithDouble(ride.order.amount));
            }else if (ride.cancellation.cancelOrder != null){
                mPresenter.computeCancelPayment(ride.cancellation.id, ride.cancellation.cancelOrder.id);
            }
        });
    }

    @Override
    public void setQiNiuToken(String uploadBaseUrl, String uploadToken, long expires) {
        // Keeps the upload credentials for later: the token is used when uploading the photo, and
        // the base URL is used to build the uploaded file's URL.
        this.uploadBaseUrl = uploadBaseUrl;
        this.uploadToken = uploadToken;
    }

    @Override
    public void setUploadProgress(int progress) {
        showMessage("正在上传..."+progress+"%");
    }

    @Override
    public void uploadSuccess(OtherEntity.QiNiuUploadCompletion qiNiuUploadCompletion) {
        // A 401 clears the cached "upload" MMKV store, asks for a new feedback-bucket token and
        // tells the user to retry. A 200 builds the file URL as base URL, slash and the response
        // "key", then files the meter complaint.
        if(qiNiuUploadCompletion.info.statusCode == 401){
            MMKVUtil.getInstance("upload").clear();
            LocalUtil.getQNToken(this, EnumEntity.QNBucket.feedback);
            showMessage("上传证书过期，正在重新获取，请稍后再试");
        }else if(qiNiuUploadCompletion.info.statusCode == 200){
            try {
                // If the response has no "key", JSONException is caught below and the user is
                // asked to upload again; no feedback is sent in that case.
                String url = uploadBaseUrl + "/" +qiNiuUploadCompletion.response.getString("key");
                User user = new User();
                user.avatarUrl = url;
                LocalUtil.rideFeedback(ride.id, url, "司机不打表", "司机不打表", this);
                mMessagePop = PopupWindowUtils.showMessagePop(this, mapView.getRootView(),
                        "照片上传成功",
                        "如您的权益受到损害，可联系平台客服处理",
                        2,
                        "联系客服",
                        "返回",
                        false,
                        false,
                        v -> LocalUtil.getContact(this));
                // Allows the next onResume to reload the ride, because the photo flow cleared the
                // flag before opening the camera.
                isNeedRefresh = true;
            } catch (JSONException e) {
                e.printStackTrace();
                showMessage("解析失败,请重新上传");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The privacy-number listener points at this screen; once it is gone other screens dial themselves.
        if (LocalUtil.mUserContactListener == userContactListener) LocalUtil.setUserContactListener(null);
        // The location client is released here because it was created in initLocate. The map is
        // destroyed last, as the end of its forwarded lifecycle.
        if (mLocationClient != null) mLocationClient.onDestroy();
        if(mapView != null){
            mapView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is initialised again on every resume, before any reload or polling is
        // scheduled.
        mPresenter.init();
        mapView.onResume();
        // The check depends on the declaration order of RideState: started and every later state
        // hide the passenger dot, earlier states restore the custom icon used in initLocate.
        if (ride != null && ride.state.compareTo(EnumEntity.RideState.started) >= 0) {
            hideUserLocationIcon();
        } else {
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(LayoutInflater.from(this).inflate(R.layout.locate_icon, null)));
            myLocationStyle.anchor(0.5f, 0.5f);
            myLocationStyle.strokeColor(Color.TRANSPARENT);
            myLocationStyle.radiusFillColor(Color.TRANSPARENT);
            myLocationStyle.myLocationType(5);
            baiduMap.setMyLocationStyle(myLocationStyle);
        }
        // Location updates resume here and stop in onPause, so fixes only arrive while the screen
        // is visible.
        mLocationClient.startLocation();
        // The my-location layer is only switched on while the taxi is coming or driving. onPause
        // switches it off again.
        if(ride != null && (ride.state == EnumEntity.RideState.pickuping || ride.state == EnumEntity.RideState.started)){
            baiduMap.setMyLocationEnabled(true);
        }
        // After initRide with data the flag is false, so the first resume skips the reload and
        // then sets the flag, and the next resume reloads. After the photo or coupon flows the
        // flag stays false and no reload happens.
        if(ride != null){
            if(isNeedRefresh){
                mPresenter.getRide(ride.id, true);
            }else if(getIntent().getBooleanExtra("intent_with_ride_data", false)){
                isNeedRefresh = true;
            }
        }
        // The first poll runs 10 s, and the first taxi fetch 4 s, after each resume. onPause
        // removes both, so they are never posted twice.
        if(mHandler == null){
            mHandler = new Handler();
        }
        mHandler.postDelayed(searchCurrentRide, 10000);
        mHandler.postDelayed(refreshTaxiLocate, 4000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops the map, location updates, the location layer, the passenger line and both
        // polls. onResume restarts all except the line, which the next pickuping fix redraws.
        mapView.onPause();
        mLocationClient.stopLocation();
        baiduMap.setMyLocationEnabled(false);
        removeUserPolyline();
        if(mHandler != null){
            mHandler.removeCallbacks(searchCurrentRide);
            mHandler.removeCallbacks(refreshTaxiLocate);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A photo result is the thumbnail bitmap in the "data" extra. It is inserted into
        // MediaStore so the upload can take a content Uri.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case TAKE_PHOTO:
                    Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), (Bitmap) data.getExtras().get("data"), null, null));
                    mPresenter.uploadFeedback(uri, uploadToken);
                    break;
                case CHANGE_COUPON:
                    // A missing bundle means no coupon was chosen, and setCoupon(null) recomputes
                    // the fare with coupon id -1.
                    Bundle bundle = data.getBundleExtra("intent_coupon_detail");
                    if(bundle != null){
                        setCoupon((Coupon) bundle.getSerializable("intent_bundle_coupon"));
                    }else {
                        setCoupon(null);
                    }
                    break;
            }
        }
        // The payment screen reports "pay_result". Success asks the presenter to query the payment
        // state; fail and cancel only show a message, and an unknown value shows an empty message.
        if (data != null && data.getExtras() != null) {
            /*支付页面返回处理*/
            String pay_result = data.getExtras().getString("pay_result");
            if(pay_result != null){
                String message = "";
                if (pay_result.equalsIgnoreCase("success")) {
                            /*
                             * 支付成功后，通知服务端处理
                             */
                    mPresenter.queryPaymentState();
                    message = "支付成功！";
                } else if (pay_result.equalsIgnoreCase("fail")) {
                    message = "支付失败！";
                } else if (pay_result.equalsIgnoreCase("cancel")) {
                    message = "用户取消了支付";
                }
                showMessage(message);
            }
            // The super call is reached only when the result Intent carries extras.
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * 初始化地图
     */
    public void initMap() {
        // Compass, zoom and scale controls are hidden. The touch listener feeds waitT so that user
        // gestures pause automatic camera fitting.
        baiduMap = mapView.getMap();
        baiduMap.getUiSettings().setCompassEnabled(false);
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        mapView.getMap().getUiSettings().setScaleControlsEnabled(false);
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMapTouchListener(this);
        initLocate(this);
    }

    private void initLocate(Context context) {
        // Location is requested every 4000 ms in high-accuracy mode with Beidou first, address
        // lookup and sensors enabled. Any exception is logged and swallowed, so the map still
        // opens without location.
        try {
            // 初始化定位参数
            mLocationClient = new AMapLocationClient(context);
            AMapLocationClientOption mOption = new AMapLocationClientOption();
            mOption.setInterval(4000);
            mOption.setBeidouFirst(true);
            mOption.setNeedAddress(true);
            mOption.setSensorEnable(true);
            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mOption);

            // 设置定位监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // Fixes arriving after the map is gone, or null fixes, are ignored. Fixes that
                    // fail LocalUtil.checkLatlng leave mCurrLoc unchanged.
                    if (location == null || mapView == null) return;
                    if (LocalUtil.checkLatlng(new LatLng(location.getLatitude(), location.getLongitude()))) {
                        mCurrLoc = new LatLng(location.getLatitude(), location.getLongitude());
                        if(ride != null){
                            // During pickuping each fix redraws the passenger line, asks the
                            // presenter to check the ride status, fits the camera on the first fix
                            // only, and updates the line's points.
                            if(ride.state == EnumEntity.RideState.pickuping){
                                showPolyLine();
                                mPresenter.checkRideStatus(ride.id);
                                if(mStart != null && isFirstLocate){
                                    //初始化界面
                                    isFirstLocate = false;
                                    LatLngBounds bounds = new LatLngBounds.Builder()
                                            .include(mStart)
                                            .include(mCurrLoc).build();
                                    moveMapToPointWithBundle(CameraUpdateFactory.newLatLngBoundsRect(
                                            bounds,
                                            SizeUtils.dp2px(75),
                                            SizeUtils.dp2px(75),
                                            SizeUtils.dp2px(75),
                                            SizeUtils.dp2px(175)
                                    ));
                                }
                                List<LatLng> points = new ArrayList<>();
                                points.add(mCurrLoc);
                                points.add(mStart);
                                if(userPolyline != null){
                                    userPolyline.setPoints(points);
                                }
                            }
                        }
                        // Every accepted fix, in any state, offers a camera refit. While waitT is
                        // below 7 the call only counts toward the next refit.
                        removeCamera();
                    }
                }
            });
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            //自定义系统定位蓝点
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(LayoutInflater.from(this).inflate(R.layout.locate_icon, null)));
            myLocationStyle.anchor(0.5f, 0.5f);
            myLocationStyle.strokeColor(Color.TRANSPARENT);
            myLocationStyle.radiusFillColor(Color.TRANSPARENT);
            myLocationStyle.myLocationType(5);
            baiduMap.setMyLocationStyle(myLocationStyle);
            mLocationClient.startLocation();
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    private void routeSearch(LatLng from, LatLng to) {
        try {
            // The RouteSearch object is created lazily once and reused. Results arrive
            // asynchronously in onDriveRouteSearched, and an AMapException is only logged.
            if (mRouteSearch == null) {
                mRouteSearch = new RouteSearch(this);
                mRouteSearch.setRouteSearchListener(this);
            }
            // Builds a drive query between the two points after LocalUtil.convertPoint converts
            // them to LatLonPoint. Mode 2 is passed with no waypoints, no avoid areas and an empty
            // avoid road.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                    new RouteSearch.FromAndTo(LocalUtil.convertPoint(from), LocalUtil.convertPoint(to)),
                    2, null, null, "");
            mRouteSearch.calculateDriveRouteAsyn(query);
        } catch (AMapException e) {
            Timber.w(e);
        }
    }

    public void initRide(boolean withRideData) {
        // With ride data in the Intent, the snapshot is applied at once and the first resume's
        // reload is skipped. Without it, the ride is fetched by "intent_ride_id".
        if (withRideData) {
            setRideData((Ride) getIntent().getBundleExtra("intent_ride_detail").getSerializable("intent_bundle_ride"));
            isNeedRefresh = false;
        } else {
            mPresenter.getRide(getIntent().getLongExtra("intent_ride_id", 0), false);
        }
    }

    /**
     * 设置司机信息
     *
     * @param view
     * @param driver
     */
    public void setDriverInfo(View view, Driver driver) {
        ((TextView) view.findViewById(R.id.tv_driver_name)).setText(driver.name.charAt(0) + "师傅");
        ((TextView) view.findViewById(R.id.tv_driver_company)).setText(driver.companyName);
        ((TextView) view.findViewById(R.id.tv_plate_number)).setText(driver.plateNumber);
        ((RTextView) view.findViewById(R.id.rtv_driver_mark)).setText(driver.getMarkScore());
        ((TextView) view.findViewById(R.id.tv_driver_ride_count)).setText(driver.rideCount + "单");
    }

    /**
     * 设置起点的maker
     *
     * @param latLng
     */
    public void setStartLocMaker(LatLng latLng) {
        // The old start marker is removed first, so a null position only clears it. This is how
        // showPop hides the start point once the ride has started.
        if (mStartLocMarker != null) {
            mStartLocMarker.remove();
        }
        if (latLng != null) {
            mStartLocMarker = addMarker(R.mipmap.start_point_icon, latLng, 3);
        }
    }

    /**
     * 设置终点的maker
     *
     * @param latLng
     */
    public void setDestLocMaker(LatLng latLng) {
        // Works like setStartLocMaker for the destination. During pickuping showPop passes null so
        // only the pickup point is shown.
        if (mDestLocMarker != null) {
            mDestLocMarker.remove();
        }
        if (latLng != null) {
            mDestLocMarker = addMarker(R.mipmap.dest_point_icon, latLng, 3);
        }
    }

    private Marker addMarker(int drawableId, LatLng latLng, int zIndex) {
        // For ended and later states, going by the declaration order of RideState, start and
        // destination markers become inflated labels carrying the place names. Earlier states use
        // plain icons. Anchor (0.5, 0.95) puts the icon's bottom tip on the position.
        if (ride.state.compareTo(EnumEntity.RideState.ended) >= 0) {
            if (drawableId == R.mipmap.start_point_icon) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_marker_start, null);
                ((TextView) view.findViewById(R.id.tv_start_name)).setText(ride.originName);
                return baiduMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromView(view)).anchor(0.5f, 0.95f).position(latLng).zIndex(zIndex));
            } else if (drawableId == R.mipmap.dest_point_icon) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_marker_dest, null);
                ((TextView) view.findViewById(R.id.tv_dest_name)).setText(ride.destinationName);
                return baiduMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromView(view)).anchor(0.5f, 0.95f).position(latLng).zIndex(zIndex));
            } else {
                return baiduMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(drawableId)).anchor(0.5f, 0.95f).position(latLng).zIndex(zIndex));
            }
        } else {
            return baiduMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(drawableId)).anchor(0.5f, 0.95f).position(latLng).zIndex(zIndex));
        }
    }

    private void setCoupon(Coupon coupon) {
        // Recomputes the fare for the chosen coupon. No coupon sends -1 as the coupon id.
        if(coupon != null){
            mPresenter.computePayment(ride.order.id, LocalUtil.doWithDouble(ride.order.amount),coupon.id);
        }else {
            mPresenter.computePayment(ride.order.id, LocalUtil.doWithDouble(ride.order.amount),(long)-1);
        }
    }

    /**
     * 显示当前位置与起点的连线
     *
     */
    private void showPolyLine() {
        // Rebuilds the dotted textured line from the passenger to the pickup point. Nothing is
        // drawn until both positions are known, and the old line is removed either way.
        if (userPolyline != null) {
            userPolyline.remove();
            userPolyline = null;
        }
        List<LatLng> points = new ArrayList<>();
        if (mCurrLoc != null) {
            points.add(mCurrLoc);
            if (mStart != null) {
                points.add(mStart);
                PolylineOptions ooPolyline = new PolylineOptions();
                ooPolyline.setPoints(points);
                ooPolyline.setDottedLine(true);
                ooPolyline.width(30);
                ooPolyline.setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.path_walk));
                userPolyline = baiduMap.addPolyline(ooPolyline);
            }
        }
    }

    /**
     * Removes the passenger line and nulls the field so later checks see that it is gone.
     */
    private void removeUserPolyline() {
        if (userPolyline != null) {
            userPolyline.remove();
            userPolyline = null;
        }
    }

    /**
     * 显示底部弹窗
     *
     * @param state
     */
    private void showWaitCarBottom(EnumEntity.RideState state) {
        // Fills the waiting panel for the given state. All listeners are rebound on every call,
        // and they capture this call's state.
        if (llPopWaitCar.getVisibility() != View.VISIBLE) {
            llPopWaitCar.setVisibility(View.VISIBLE);
        }
        setDriverInfo(llPopWaitCar, ride.driver);
        llPopWaitCar.findViewById(R.id.cv_locate).setOnClickListener(v -> {
            // Setting waitT to 8 skips the touch delay, so removeCamera refits the camera
            // immediately.
            waitT = 8;
            removeCamera();
        });
        // Started and ended share the "heading to destination" layout and hide the pickup address,
        // the driver score and the ride count.
        if (state == EnumEntity.RideState.started || state == EnumEntity.RideState.ended) {
            llPopWaitCar.findViewById(R.id.tv_ride_replace_tip).setVisibility(View.VISIBLE);
            llPopWaitCar.findViewById(R.id.tv_ride_start_point).setVisibility(View.GONE);
            llPopWaitCar.findViewById(R.id.rtv_driver_mark).setVisibility(View.GONE);
            llPopWaitCar.findViewById(R.id.tv_driver_ride_count).setVisibility(View.GONE);
            ((TextView) llPopWaitCar.findViewById(R.id.tv_ride_state)).setText("出租车正在前往目的地");
            ((TextView) llPopWaitCar.findViewById(R.id.tv_ride_replace_tip)).setText(
                    ride.isPassengerSubstitution ?
                            "本单代(" + ride.substitution.mobileNumber + ")叫车" :
                            "行程中请佩戴口罩，系好安全带，安全出行");
        } else if (state == EnumEntity.RideState.pickuping && !ride.isInArea) {
            ((TextView) llPopWaitCar.findViewById(R.id.tv_ride_state)).setText("出租车正在赶来");
            llPopWaitCar.findViewById(R.id.tv_ride_replace_tip).setVisibility(View.GONE);
            llPopWaitCar.findViewById(R.id.tv_ride_start_point).setVisibility(View.VISIBLE);
            ((TextView) llPopWaitCar.findViewById(R.id.tv_ride_start)).setText(ride.originName);
            ((TextView) llPopWaitCar.findViewById(R.id.tv_ride_replace_tip)).setText(ride.isPassengerSubstitution
                    ? "本单代(" + ride.substitution.mobileNumber + ")叫车"
                    : "司机正在赶来，请尽快赶往上车点");
        } else if (state == EnumEntity.RideState.pickuping && ride.isInArea) {
            ((TextView) llPopWaitCar.findViewById(R.id.tv_ride_state)).setText("出租车即将到达");
            llPopWaitCar.findViewById(R.id.tv_ride_replace_tip).setVisibility(View.VISIBLE);
            llPopWaitCar.findViewById(R.id.tv_ride_start_point).setVisibility(View.GONE);
            ((TextView) llPopWaitCar.findViewById(R.id.tv_ride_replace_tip)).setText(ride.isPassengerSubstitution
                    ? "本单代(" + ride.substitution.mobileNumber + ")叫车"
                    : "请尽快上车，如遇问题与司机联系");
        }
        // Outside pickuping, option three becomes the meter complaint. The tip highlights
        // characters 7 to 13, the last six of its 13 characters.
        if (state != EnumEntity.RideState.pickuping) {
            ((ImageView) llPopWaitCar.findViewById(R.id.rtv_opt_three_img)).setImageDrawable(getResources().getDrawable(R.drawable.svg_dial_icon));
            ((TextView) llPopWaitCar.findViewById(R.id.rtv_opt_three_text)).setText(" 司机不打表");
            ((ImageView) llPopWaitCar.findViewById(R.id.iv_ride_bottom_tips)).setImageResource(R.drawable.svg_redpacket_icon);
            SpannableStringBuilder style = new SpannableStringBuilder("付款后分享订单必得优惠礼包");
            style.setSpan(new ForegroundColorSpan(Color.rgb(250, 173, 20)), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) llPopWaitCar.findViewById(R.id.tv_ride_bottom_tips)).setText(style);
        }
        // Calls go through LocalUtil.getUserContact with the driver's number and substitute. A
        // privacy number returned from it reaches userContactListener.
        llPopWaitCar.findViewById(R.id.iv_driver_phone).setOnClickListener(view -> {
            LocalUtil.getUserContact(this, ride.id, ride.driver.mobileNumber, ride.driver.subsitute);
        });
        llPopWaitCar.findViewById(R.id.rtv_opt_one).setOnClickListener(view -> {
            showSharePop(EnumEntity.ShareCategory.ride);
        });
        llPopWaitCar.findViewById(R.id.rtv_opt_two).setOnClickListener(view -> {
            LocalUtil.getContact(this);
        });
        // The action follows the state captured when the listener was bound: pickuping asks the
        // presenter whether cancelling is allowed, while started and ended open the meter photo
        // prompt.
        llPopWaitCar.findViewById(R.id.rtv_opt_three).setOnClickListener(view -> {
            switch (state) {
                case pickuping:
                    mPresenter.judgeBeforeCancelRide(ride.id);
                    break;
                case started:
                case ended:
                    // Cleared before the camera opens so that returning from it does not reload
                    // the ride over the upload flow.
                    isNeedRefresh = false;
                    mMessagePop = PopupWindowUtils.showMessagePop(this, mapView.getRootView(), "温馨提示", "请拍摄计价器运行状态即可", 2, "立即拍摄", "暂不拍摄", true, false, v -> {
                        LocalUtil.openAlbum(this, true, TAKE_PHOTO);
                    });
                    break;
            }
        });
    }

    /**
     * Hides the passenger dot by replacing its icon with the "nothing" image while keeping the
     * same transparent style and location type as the visible variant.
     */
    public void hideUserLocationIcon() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.nothing));
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.myLocationType(5);
        baiduMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 根据行程状态切换地图和底部弹窗
     *
     * @param rideState
     */
    @Override
    public void showPop(OtherEntity.MQTTRideState rideState) {
        // Open message and share popups are dismissed first, because every state change may
        // replace the panel they belong to.
        if (mMessagePop != null) {
            mMessagePop.dismiss();
            mMessagePop = null;
        }
        if (mSharePop != null) {
            mSharePop.dismiss();
            mSharePop = null;
        }
        // The held ride takes the pushed state before the switch, so the helpers called below read
        // the new state.
        ride.state = rideState.status;
        switch (rideState.status) {
            // Pickuping shows only the pickup marker and slides in the waiting panel. The taxi
            // route to the pickup point is drawn later from taxi positions in moveMarker.
            case pickuping:
                setStartLocMaker(mStart);
                setDestLocMaker(null);
                setTransitionManager();
                showWaitCarBottom(rideState.status);
                break;
            // Started draws the route from start to destination, drops the passenger line and
            // start marker, keeps the destination marker and hides the passenger dot.
            case started:
                routeSearch(mStart, mDest);
                removeUserPolyline();
                setStartLocMaker(null);
                setDestLocMaker(mDest);
                runOnUiThread(() -> {
                    setTransitionManager();
                    showWaitCarBottom(rideState.status);
                });
                hideUserLocationIcon();
                break;
            // The taxi marker goes away. Without an order yet, the ended waiting layout is shown.
            // With an order, the back icon is hidden, which blocks leaving, and the pay panel is
            // built once and only refreshed after that.
            case ended:
                runOnUiThread(() -> {
                    if (movingMarker != null) {
                        movingMarker.hideInfoWindow();
                        movingMarker.remove();
                    }
                    if (ride.order == null) {
                        setTransitionManager();
                        showWaitCarBottom(rideState.status);
                        routeSearch(mStart, mDest);
                    } else {
                        toolbarLeftIcon.setVisibility(View.GONE);
                        if (llPopWaitPay.getVisibility() != View.VISIBLE) {
                            llPopWaitCar.setVisibility(View.GONE);
                            llPopWaitPay.setVisibility(View.VISIBLE);
                            setTransitionManager();
                            showWaitPayBottom(rideState.price);
                        } else {
                            setPaymentView(llPopWaitPay);
                        }
                    }
                });
                // After the ride ends, pinch zoom is disabled and both endpoint markers are
                // redrawn. addMarker now draws them as labelled markers because the state is
                // ended.
                baiduMap.setMyLocationEnabled(false);
                removeUserPolyline();
                baiduMap.getUiSettings().setZoomGesturesEnabled(false);
                setStartLocMaker(mStart);
                setDestLocMaker(mDest);
                break;
            // Completion restores the back icon and shows the ride-detail panel.
            // showRideDetailBottom returns early if the panel is already up.
            case completed:
                if (movingMarker != null) {
                    movingMarker.remove();
                }
                baiduMap.setMyLocationEnabled(false);
                removeUserPolyline();
                toolbarLeftIcon.setVisibility(View.VISIBLE);
                setTransitionManager();
                showRideDetailBottom();
                break;
            // Marked only clears overlays. removeCamera returns early for marked, so the camera
            // stays where it is.
            case marked:
                if (movingMarker != null) {
                    movingMarker.remove();
                }
                baiduMap.setMyLocationEnabled(false);
                if (userPolyline != null) {
                    userPolyline.remove();
                }
                break;
            // A normal cancellation hands the ride to CancelReasonActivity as a bundle and closes
            // this screen.
            case cancelled: {
                if (movingMarker != null) {
                    movingMarker.remove();
                }
                if (userPolyline != null) {
                    userPolyline.remove();
                }
                Intent intent = new Intent(this, CancelReasonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("intent_bundle_ride", ride);
                intent.putExtra("intent_ride_detail", bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                launchActivity(intent);
                killMyself();
                break;
            }
            // A forced cancellation without cancellation info stops here. Otherwise the panel
            // shown depends on who is responsible and whether the fee is already paid.
            case forcecancelled: {
                if (movingMarker != null) {
                    movingMarker.remove();
                }
                baiduMap.setMyLocationEnabled(false);
                if (userPolyline != null) {
                    runOnUiThread(() -> userPolyline.remove());
                }
                if (ride.cancellation == null) {
                    break;
                }
                // The PoiItem is built from the destination and its name as title and snippet, so
                // the caller can book the same trip again.
                if (ride.cancellation.responsibility != EnumEntity.CancelResponse.customer) {
                    // 非乘客责任取消，带上终点返回重新叫车
                    PoiItem poiItem = new PoiItem(null, LocalUtil.convertPoint(mDest), ride.destinationName, ride.destinationName);
                    Intent intent = new Intent();
                    intent.putExtra("intent_object_poi", poiItem);
                    killMyself(RESULT_FORCECANCELLED, intent);
                    break;
                }
                // A fee that is already paid just closes the screen with RESULT_OK.
                if (ride.cancellation.cancelOrder.state == EnumEntity.PayState.done) {
                    killMyself();
                    break;
                }
                // An unpaid fee hides the back icon and shows the pay panel with the fee figures.
                // If the panel is already showing, only its figures are refreshed.
                toolbarLeftIcon.setVisibility(View.GONE);
                setTransitionManager();
                if (llPopWaitPay.getVisibility() != View.VISIBLE) {
                    llPopWaitCar.setVisibility(View.GONE);
                    llPopWaitPay.setVisibility(View.VISIBLE);
                    setTransitionManager();
                    showWaitPayBottom(rideState.price);
                    break;
                }
                setPaymentView(llPopWaitPay);
                break;
            }
            default:
                break;
        }
        // Every state change ends with a camera fit for the new state, subject to the waitT delay.
        removeCamera();
    }

    private void setPaymentView(View view){
        // Order fares and cancellation fees use the same panel views. Each branch falls back to
        // the raw amount and requests a breakdown when none is stored yet.
        if(ride.order != null){
            if(computePayment != null){
                ((TextView) view.findViewById(R.id.tv_amount_name)).setText("订单金额");
                ((TextView) view.findViewById(R.id.tv_ride_amount)).setText(computePayment.totalAmount+"元");
                view.findViewById(R.id.rl_coupon_digit).setVisibility(View.VISIBLE);
                // When a coupon reduction applies it is shown as a negative amount; otherwise the
                // row shows how many coupons are available.
                if(computePayment.couponReduction > 0.0){
                    ((RTextView)view.findViewById(R.id.rtv_coupon_digit)).setText("-"+ LocalUtil.doWithDouble(computePayment.couponReduction) +"元");
                }else {
                    ((RTextView)view.findViewById(R.id.rtv_coupon_digit)).setText(computePayment.canUsedCouponCount+ "张优惠券可用");
                }
                if(computePayment.activityAmount != 0.0){
                    view.findViewById(R.id.rl_reward_digit).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.tv_reward_digit)).setText("-"+LocalUtil.doWithDouble(computePayment.activityAmount)+"元");
                }else {
                    view.findViewById(R.id.rl_reward_digit).setVisibility(View.GONE);
                }
                if(computePayment.donationReduceAmount != 0.0){
                    view.findViewById(R.id.rl_balance_reward_digit).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.tv_balance_reward_digit)).setText("-"+LocalUtil.doWithDouble(computePayment.donationReduceAmount)+"元");
                }else {
                    view.findViewById(R.id.rl_balance_reward_digit).setVisibility(View.GONE);
                }
                // The discount text is cut to 4 characters, so "12.345" is shown as "12.3". The
                // amount due is drawn at 30 dp and bold.
                SpanUtils.with(((TextView) view.findViewById(R.id.tv_actually_amount)))
                        .append("余额抵扣")
                        .setFontSize(SizeUtils.dp2px(13), false)
                        .setForegroundColor(Color.parseColor("#333333"))
                        .append(String.valueOf(LocalUtil.doWithDouble(computePayment.accountPayReduceAmount)))
                        .setFontSize(SizeUtils.dp2px(13), false)
                        .setForegroundColor(Color.parseColor("#333333"))
                        .append("元，还需支付\n")
                        .setFontSize(SizeUtils.dp2px(13), false)
                        .setForegroundColor(Color.parseColor("#333333"))
                        .append(String.valueOf(LocalUtil.doWithDouble(computePayment.payPrice)))
                        .setFontSize(SizeUtils.dp2px(30), false)
                        .setForegroundColor(Color.parseColor("#282A36"))
                        .setBold()
                        .append("元\n")
                        .setFontSize(SizeUtils.dp2px(13), false)
                        .setForegroundColor(Color.parseColor("#333333"))
                        .append("共优惠")
                        .setFontSize(SizeUtils.dp2px(13), false)
                        .setForegroundColor(Color.parseColor("#FF5353"))
                        .append(computePayment.totalAmountOfDiscount.length() > 4 ? computePayment.totalAmountOfDiscount.substring(0, 4):computePayment.totalAmountOfDiscount)
                        .setFontSize(SizeUtils.dp2px(13), false)
                        .setForegroundColor(Color.parseColor("#FF5353"))
                        .append("元")
                        .setFontSize(SizeUtils.dp2px(13), false)
                        .setForegroundColor(Color.parseColor("#FF5353"))
                        .create();
            }else {
                SpanUtils.with((TextView) view.findViewById(R.id.tv_actually_amount))
                        .append("还需支付\n")
                        .setFontSize(SizeUtils.dp2px(13), false)
                        .setForegroundColor(Color.parseColor("#666666"))
                        .append(String.valueOf(LocalUtil.doWithDouble(ride.order.amount)))
                        .setFontSize(SizeUtils.dp2px(30), false)
                        .setForegroundColor(Color.parseColor("#282A36"))
                        .setBold()
                        .append("元")
                        .setFontSize(SizeUtils.dp2px(13), false)
                        .setForegroundColor(Color.parseColor("#333333"))
                        .create();
                // The request runs after the placeholder is drawn. setComputePayment then either
                // pays a cash order or redraws this panel with the breakdown.
                mPresenter.computePayment(ride.order.id, LocalUtil.doWithDouble(ride.order.amount));

            }
        }else if(ride.cancellation != null){
            // The fee layout hides the coupon and reward rows because only the donation and saving
            // reductions apply to a cancellation fee.
            if(computeCancelPayment != null){
                ((TextView) view.findViewById(R.id.tv_amount_name)).setText("空驶费");
                ((TextView) view.findViewById(R.id.tv_ride_amount)).setText(computeCancelPayment.totalAmount+"元");
                view.findViewById(R.id.rl_coupon_digit).setVisibility(View.GONE);
                view.findViewById(R.id.rl_reward_digit).setVisibility(View.GONE);
                if(computeCancelPayment.donationReduceAmount != 0.0){
                    view.findViewById(R.id.rl_balance_reward_digit).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.tv_balance_reward_digit)).setText("-"+computeCancelPayment.donationReduceAmount+"元");
                }else {
                    view.findViewById(R.id.rl_balance_reward_digit).setVisibility(View.GONE);
                }
                ((TextView) view.findViewById(R.id.tv_saving_digit)).setText("-"+LocalUtil.doWithDouble(computeCancelPayment.savingReduction)+"元");
                SpanUtils.with((TextView) view.findViewById(R.id.tv_actually_amount))
                        .append("余额抵扣")
                        .setFontSize(SizeUtils.dp2px(13), false)
                        .setForegroundColor(Color.parseColor("#333333"))
                        .append(String.valueOf(LocalUtil.doWithDouble(computeCancelPayment.accountPayReduceAmount)))
                        .setFontSize(SizeUtils.dp2px(13), false)
                        .setForegroundColor(Color.parseColor("#333333"))
                        .append("还需支付\n")
                        .setFontSize(SizeUtils.dp2px(13), false)
                        .setForegroundColor(Color.parseColor("#666666"))
                        .append(String.valueOf(LocalUtil.doWithDouble(computeCancelPayment.payAmount)))
                        .setFontSize(SizeUtils.dp2px(30), false)
                        .setForegroundColor(Color.parseColor("#282A36"))
                        .setBold()
                        .append("元\n")
                        .setFontSize(SizeUtils.dp2px(13), false)
                        .setForegroundColor(Color.parseColor("#333333"))
                        .create();
            }else {
                view.findViewById(R.id.rl_coupon_digit).setVisibility(View.GONE);
                view.findViewById(R.id.rl_reward_digit).setVisibility(View.GONE);
                view.findViewById(R.id.rl_balance_reward_digit).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.tv_ride_amount)).setText(ride.cancellation.cancelOrder.amount+"元");
                SpanUtils.with((TextView) view.findViewById(R.id.tv_actually_amount))
                        .append("还需支付\n")
                        .setFontSize(SizeUtils.dp2px(13), false)
                        .setForegroundColor(Color.parseColor("#666666"))
                        .append(ride.cancellation.cancelOrder.amount)
                        .setFontSize(SizeUtils.dp2px(30), false)
                        .setForegroundColor(Color.parseColor("#282A36"))
                        .setBold()
                        .append("元")
                        .setFontSize(SizeUtils.dp2px(13), false)
                        .setForegroundColor(Color.parseColor("#333333"))
                        .create();
                // As with orders, the fee request fills computeCancelPayment, and the redraw it
                // triggers replaces this placeholder text.
                mPresenter.computeCancelPayment(ride.cancellation.id, ride.cancellation.cancelOrder.id);

            }
        }else {
            showMessage("something ERROR");
        }


    }

    /**
     * 显示待支付底部弹窗
     * @param price
     */
    private void showWaitPayBottom(double price) {
        // Both polls stop once payment is pending. From here on, updates come only from the
        // refresh icon and from payment results.
        mHandler.removeCallbacks(searchCurrentRide);
        mHandler.removeCallbacks(refreshTaxiLocate);
        if (ride.state == EnumEntity.RideState.forcecancelled) {
            ((TextView) llPopWaitPay.findViewById(R.id.tv_ride_state)).setText("行程已取消");
            ((TextView) llPopWaitPay.findViewById(R.id.tv_ride_replace_tip)).setText("本次行程有责取消，需支付空驶费");
        } else {
            ((TextView) llPopWaitPay.findViewById(R.id.tv_ride_state)).setText("行程结束");
            if (ride.isPassengerSubstitution) {
                ((TextView) llPopWaitPay.findViewById(R.id.tv_ride_replace_tip)).setText("已将(" + ride.substitution.mobileNumber + ")送到目的地");
            } else {
                ((TextView) llPopWaitPay.findViewById(R.id.tv_ride_replace_tip)).setText("请带好随身物品，及时支付车费给司机");
            }
        }

        ((TextView) llPopWaitPay.findViewById(R.id.tv_driver_name)).setText(ride.driver.name.charAt(0) + "师傅");
        ((TextView) llPopWaitPay.findViewById(R.id.tv_plate_number)).setText(ride.driver.plateNumber);
        setPaymentView(llPopWaitPay);
        llPopWaitPay.findViewById(R.id.iv_mobile).setOnClickListener(view -> {
            llPopWaitPay.findViewById(R.id.ll_pay_ask_tip).setVisibility(View.GONE);
            LocalUtil.getUserContact(this, ride.id, ride.driver.mobileNumber, ride.driver.subsitute);
        });
        // Refresh recomputes the fare for an ended ride, or reloads the ride for a forced
        // cancellation so a fee paid elsewhere is picked up.
        llPopWaitPay.findViewById(R.id.iv_refresh).setOnClickListener(view -> {
            llPopWaitPay.findViewById(R.id.ll_pay_ask_tip).setVisibility(View.GONE);
            if(ride.state == EnumEntity.RideState.ended){
                mPresenter.computePayment(ride.order.id, ride.order.amount);
            }else if (ride.state == EnumEntity.RideState.forcecancelled){
                mPresenter.getRide(ride.id, false);
            }
        });
        // For suspicious or force-cancelled rides the payment tip is shown for 3000 ms and then
        // hidden by a delayed post.
        if(ride.isSuspicious || ride.state == EnumEntity.RideState.forcecancelled){
            llPopWaitPay.findViewById(R.id.ll_pay_ask_tip).setVisibility(View.VISIBLE);
            if(mHandler != null){
                mHandler.postDelayed(()->{
                    llPopWaitPay.findViewById(R.id.ll_pay_ask_tip).setVisibility(View.GONE);
                }, 3000);
            }
        }else {
            llPopWaitPay.findViewById(R.id.ll_pay_ask_tip).setVisibility(View.GONE);
        }
        // The overflow menu offers customer service and the meter complaint. Each item hides the
        // payment tip, and the complaint item clears isNeedRefresh before the camera flow.
        llPopWaitPay.findViewById(R.id.iv_more).setOnClickListener(view -> {
            MaterialPopupMenuBuilder builder = new MaterialPopupMenuBuilder();
            builder.section(s -> {
                s.customItem(c -> {
                    c.setLayoutResId(R.layout.item_popup_menu_servant);
                    c.setCallback(() -> {
                        LocalUtil.getContact(this);
                        llPopWaitPay.findViewById(R.id.ll_pay_ask_tip).setVisibility(View.GONE);
                        return null;
                    });
                    return null;
                });
                s.customItem(c -> {
                    c.setLayoutResId(R.layout.item_popup_menu_report);
                    c.setCallback(() -> {
                        llPopWaitPay.findViewById(R.id.ll_pay_ask_tip).setVisibility(View.GONE);
                        isNeedRefresh = false;
                        mMessagePop = PopupWindowUtils.showMessagePop(this, mapView.getRootView(), "温馨提示", "请拍摄计价器运行状态即可", 2, "立即拍摄", "暂不拍摄", true, false, v -> {
                            LocalUtil.openAlbum(this, true, TAKE_PHOTO);
                        });
                        return null;
                    });
                    return null;
                });
                return null;
            });
            builder.setDropdownGravity(Gravity.BOTTOM | Gravity.END);
            builder.setStyle(R.style.Widget_MPM_Menu_CustomPadding);
            builder.build().show(this, llPopWaitPay.findViewById(R.id.iv_more));
        });
        llPopWaitPay.findViewById(R.id.tv_contract_tip).setVisibility(ride.state == EnumEntity.RideState.forcecancelled ? View.VISIBLE:View.GONE);
        llPopWaitPay.findViewById(R.id.tv_contract_tip).setOnClickListener(v->{
            LocalUtil.getContact(this);
        });
        // A coupon can only be picked when the breakdown allows it. The coupon list receives the
        // current coupon, the ride category name and the price, and isNeedRefresh is cleared.
        llPopWaitPay.findViewById(R.id.rtv_coupon_digit).setOnClickListener(view -> {
            if(computePayment.canUseCoupon){
                startActivityForResult(new Intent(this, CouponListActivity.class)
                                .putExtra("intent_choose_coupon", true)
                                .putExtra("intent_current_coupon", computePayment.couponId)
                                .putExtra("intent_ride_category", ride.category.name())
                                .putExtra("intent_ride_price", price)
                        , CHANGE_COUPON);
                isNeedRefresh = false;
            }else {
                showMessage("您今日优惠券使用次数已达到上限");
            }
        });
        // A fare of zero or less is paid from the saving channel with the selected coupon. A
        // positive fare opens ChoosePaywayActivity with a PayBundle. With no breakdown yet, the
        // tap only requests one.
        llPopWaitPay.findViewById(R.id.rtv_btn_pay).setOnClickListener(view -> {
            if (ride.order != null) {
                if (mPresenter != null) {
                    if (computePayment != null) {
                        if(computePayment.payPrice <= 0){
                            mPresenter.payForRide(EnumEntity.PayThrough.saving, computePayment.couponId, ride.order.number);
                        }else {
                            Intent intent = new Intent(this, ChoosePaywayActivity.class);
                            Bundle bundle = new Bundle();
                            PayBundle payBundle = new PayBundle(ride.order.id,
                                    ride.order.number,
                                    ride.driver.plateNumber,
                                    ride.driver.name,
                                    computePayment.totalAmount,
                                    computePayment.totalAmountOfDiscount,
                                    String.valueOf(LocalUtil.doWithDouble(computePayment.payPrice)),
                                    computePayment.couponId
                            );
                            bundle.putSerializable("intent_bundle_pay", payBundle);
                            intent.putExtra("intent_ride_detail", bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            launchActivity(intent);
                        }
                    }else {
                        mPresenter.computePayment(ride.order.id, ride.order.amount);
                    }
                }else{
                    // With no presenter the activity is recreated, which rebuilds the screen
                    // through initData.
                    showMessage("请稍后重试");
                    recreate();
                }
            } else if (ride.cancellation != null) {
                if (mPresenter != null) {
                    // Fee payment follows the fare rule: zero or less uses the saving channel,
                    // otherwise ChoosePaywayActivity receives a PayBundle for the cancel order
                    // with the trailing flag set to true.
                    if (computeCancelPayment != null) {
                        if(computeCancelPayment.payAmount <= 0){
                            mPresenter.payForCancel(EnumEntity.PayThrough.saving, ride.cancellation.cancelOrder.number);
                        }else {
                            Intent intent = new Intent(this, ChoosePaywayActivity.class);
                            Bundle bundle = new Bundle();
                            PayBundle payBundle = new PayBundle(ride.cancellation.cancelOrder.id,
                                    ride.cancellation.cancelOrder.number,
                                    ride.driver.plateNumber,
                                    ride.driver.name,
                                    computeCancelPayment.totalAmount,
                                    computeCancelPayment.totalAmountOfDiscount,
                                    String.valueOf(LocalUtil.doWithDouble(computeCancelPayment.payAmount)),
                                    true
                            );
                            bundle.putSerializable("intent_bundle_pay", payBundle);
                            intent.putExtra("intent_ride_detail", bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            launchActivity(intent);
                        }
                    }else {
                        mPresenter.computeCancelPayment(ride.cancellation.id, ride.cancellation.cancelOrder.id);
                    }
                }else{
                    showMessage("请稍后重试");
                    recreate();
                }

            }

        });

    }

    /**
     * 显示行程详情底部弹窗
     */
    private void showRideDetailBottom() {
        // Returns if the panel is already visible, so the rating and tag listeners are bound once
        // per showing.
        if (llPopRideDetail.getVisibility() == View.VISIBLE) return;
        if (llPopRideDetail.getVisibility() != View.VISIBLE) {
            llPopWaitPay.setVisibility(View.GONE);
            llPopRideDetail.setVisibility(View.VISIBLE);
        }
        ((TextView) llPopRideDetail.findViewById(R.id.tv_plate_number)).setText(ride.driver.plateNumber);
        ((TextView) llPopRideDetail.findViewById(R.id.tv_driver_company)).setText(ride.driver.companyName);
        ((TextView) llPopRideDetail.findViewById(R.id.tv_driver_name)).setText(ride.driver.name.substring(0, 1) + "师傅");
        ((TextView) llPopRideDetail.findViewById(R.id.rtv_driver_mark)).setText((ride.driver.getMarkScore()));
        llPopRideDetail.findViewById(R.id.tv_driver_ride_count).setVisibility(View.GONE);
        llPopRideDetail.findViewById(R.id.rtv_opt_one).setOnClickListener(view -> {
            showSharePop(EnumEntity.ShareCategory.rideorder);
        });
        llPopRideDetail.findViewById(R.id.rtv_opt_two).setOnClickListener(view -> {
            LocalUtil.getContact(this);
        });
        if (ride.isPassengerSubstitution) {
            ((TextView) llPopRideDetail.findViewById(R.id.tv_ride_state)).setText("代叫支付完成");
            llPopRideDetail.findViewById(R.id.tv_ride_replace_tip).setVisibility(View.GONE);
            ((TextView) llPopRideDetail.findViewById(R.id.tv_ride_replace_tip)).setText("已将" + ride.substitution.mobileNumber + "送达目的地");
        } else {
            ((TextView) llPopRideDetail.findViewById(R.id.tv_ride_state)).setText("行程详情");
            ((TextView) llPopRideDetail.findViewById(R.id.tv_ride_replace_tip)).setText("订单已结束，感谢您的乘坐");
        }
        if (ride.order != null) {
            // Non-cash orders load the order reward and, when the "sale" store's
            // "saleAutoSituation" equals app_online_order, the sale gifts. Suspicious cash rides
            // show the arrival question instead.
            if(ride.order.presetThrough != EnumEntity.PayThrough.cash){
                mPresenter.getOrderReward(ride.id);
                if(MMKVUtil.getInstance("sale").getString("saleAutoSituation", "").equals(EnumEntity.SaleSituation.app_online_order.name())){
                    mPresenter.getSaleGifts(String.valueOf(ride.order.id));
                }
            }else if(ride.isSuspicious && !isFeedbacked){
                llPopRideDetail.findViewById(R.id.rrl_arrive_ask).setVisibility(View.VISIBLE);
                llPopRideDetail.findViewById(R.id.rtv_btn_yes).setOnClickListener(view -> {
                    llPopRideDetail.findViewById(R.id.rrl_arrive_ask).setVisibility(View.GONE);
                    isFeedbacked = true;
                });
                llPopRideDetail.findViewById(R.id.rtv_btn_no).setOnClickListener(view -> {
                    isFeedbacked = true;
                    mPresenter.feedbackRideArrive(ride.id);
                    showMessage("感谢您的反馈");
                    llPopRideDetail.findViewById(R.id.rrl_arrive_ask).setVisibility(View.GONE);
                    // A "no" answer is also written to the "ride" MMKV store as
                    // "suspicious_feedback", besides being sent to the presenter.
                    MMKVUtil.getInstance("ride").put("suspicious_feedback", true);
                });
            }else {
                llPopRideDetail.findViewById(R.id.rrl_arrive_ask).setVisibility(View.GONE);
            }

            // The online breakdown reads computePayment. Without it the plain total is shown
            // instead.
            if (ride.order.presetThrough == EnumEntity.PayThrough.online && computePayment != null) {
                llPopRideDetail.findViewById(R.id.rtv_amount_tip).setVisibility(View.GONE);
                SpanUtils.with((TextView) llPopRideDetail.findViewById(R.id.tv_ride_amount))
                        .append("余额抵扣")
                        .setFontSize(SizeUtils.dp2px(13), false)
                        .setForegroundColor(Color.parseColor("#333333"))
                        .append(String.valueOf(LocalUtil.doWithDouble(computePayment.accountPayReduceAmount)))
                        .setFontSize(SizeUtils.dp2px(13), false)
                        .setForegroundColor(Color.parseColor("#333333"))
                        .append("元，还需支付\n")
                        .setFontSize(SizeUtils.dp2px(13), false)
                        .setForegroundColor(Color.parseColor("#333333"))
                        .append(String.valueOf(LocalUtil.doWithDouble(computePayment.payPrice)))
                        .setFontSize(SizeUtils.dp2px(30), false)
                        .setForegroundColor(Color.parseColor("#282A36"))
                        .setBold()
                        .append("元\n")
                        .setFontSize(SizeUtils.dp2px(13), false)
                        .setForegroundColor(Color.parseColor("#333333"))
                        .append("共优惠")
                        .setFontSize(SizeUtils.dp2px(13), false)
                        .setForegroundColor(Color.parseColor("#FF5353"))
                        .append(computePayment.totalAmountOfDiscount.length() > 4 ?  computePayment.totalAmountOfDiscount.substring(0, 4) : computePayment.totalAmountOfDiscount)
                        .setFontSize(SizeUtils.dp2px(13), false)
                        .setForegroundColor(Color.parseColor("#FF5353"))
                        .append("元")
                        .setFontSize(SizeUtils.dp2px(13), false)
                        .setForegroundColor(Color.parseColor("#FF5353"))
                        .create();
            } else {
                // The plain total shows "共", the amount at 36 dp bold, then "元".
                SpanUtils.with((TextView) llPopRideDetail.findViewById(R.id.tv_ride_amount))
                        .append("共")
                        .setFontSize(SizeUtils.dp2px(16), false)
                        .append(String.valueOf(LocalUtil.doWithDouble(ride.order.amount)))
                        .setFontSize(SizeUtils.dp2px(36), false)
                        .setBold()
                        .append("元")
                        .setFontSize(SizeUtils.dp2px(16), false)
                        .create();
            }
        }
        llPopRideDetail.findViewById(R.id.rtv_ask_mark_rule).setOnClickListener(view -> {
            launchActivity(new Intent(this, SimpleWebActivity.class)
                    .putExtra("url", "https://app.rideco.example/rule/evaluate_rule.html"));
        });
        ((BaseRatingBar) llPopRideDetail.findViewById(R.id.brb_ride_mark)).setRating(4);
        // A one-element array lets the rating lambda change the tag category that the mark-tip
        // click later requests.
        EnumEntity.TagCategory[] tagCategory = new EnumEntity.TagCategory[]{EnumEntity.TagCategory.goodmark};
        ((BaseRatingBar) llPopRideDetail.findViewById(R.id.brb_ride_mark)).setOnRatingChangeListener((ratingBar, rating, fromUser) -> {
            // Below 4 selects the bad-mark tags; 4 or more selects the good-mark tags, and 5 also
            // swaps the bar for the Lottie animation. A rating of 0 snaps back to 4.
            if (rating < 4) {
                SpanUtils.with((TextView) llPopRideDetail.findViewById(R.id.tv_mark_tip))
                        .append("我要吐槽司机 >")
                        .setForegroundColor(Color.parseColor("#282A36"))
                        .create();
                tagCategory[0] = EnumEntity.TagCategory.badmark;
            } else {
                if(rating == 5){
                    llPopRideDetail.findViewById(R.id.brb_ride_mark).setVisibility(View.INVISIBLE);
                    llPopRideDetail.findViewById(R.id.lav_mark).setVisibility(View.VISIBLE);
                    ((LottieAnimationView)llPopRideDetail.findViewById(R.id.lav_mark)).playAnimation();
                }
                SpanUtils.with((TextView) llPopRideDetail.findViewById(R.id.tv_mark_tip))
                        .append("我要表扬司机 >")
                        .setForegroundColor(Color.parseColor("#FA8C16"))
                        .create();
                tagCategory[0] = EnumEntity.TagCategory.goodmark;
            }
            if (rating > 0) {
                // Math.round sends whole stars, so 3.5 is submitted as 4. markScoreSuccess then
                // locks the bar.
                mPresenter.markScore(ride.id, Math.round(rating));
            } else {
                ratingBar.setRating(4);
                mPresenter.markScore(ride.id, 4);
            }
        });
        // Once both the stars and the comment have been sent, the tip does nothing. Otherwise an
        // unrated ride is scored 4 first, and the tag panel opens with tags for the current
        // category.
        llPopRideDetail.findViewById(R.id.tv_mark_tip).setOnClickListener(view -> {
            if(hasMarkedStar && hasMarkedContent){
                return;
            }
            if(!hasMarkedStar){
                mPresenter.markScore(ride.id, 4);
            }
            popBackground.setVisibility(View.VISIBLE);
            llPopWaitMarkTags.setVisibility(View.VISIBLE);
            mPresenter.getTags(tagCategory[0]);
        });
        llPopWaitMarkTags.findViewById(R.id.rtv_btn_edit_mark).setOnClickListener(view -> {
            llPopWaitMarkTags.findViewById(R.id.rtv_btn_edit_mark).setVisibility(View.GONE);
            llPopWaitMarkTags.findViewById(R.id.et_mark_comment).setVisibility(View.VISIBLE);
            llPopWaitMarkTags.findViewById(R.id.et_mark_comment).setFocusable(true);
        });
        // Sends the typed comment and the selected tag ids. If no tag was ever tapped, an empty
        // array is sent.
        llPopWaitMarkTags.findViewById(R.id.rtv_btn_mark_submit).setOnClickListener(view -> {
            String comment = ((EditText) llPopWaitMarkTags.findViewById(R.id.et_mark_comment)).getText().toString();
            Integer[] ids;
            if(tagIds == null){
                ids = new Integer[]{
                };
            }else {
                ids = tagIds.toArray(new Integer[tagIds.size()]);
            }
            mPresenter.markComment(ride.id, comment, ids);
        });
        llPopWaitMarkTags.findViewById(R.id.ll_close).setOnClickListener(view -> {
            popBackground.setVisibility(View.GONE);
            llPopWaitMarkTags.setVisibility(View.GONE);
        });
    }

    public void showWaitShareBottom() {
        // Cash orders get no share panel and no points request, and neither does a panel that is
        // already open.
        if(ride.order.presetThrough == EnumEntity.PayThrough.cash){
            return;
        }
        if(llPopRedpacketShare.getVisibility() == View.VISIBLE){
            return;
        }else {

            // A reward is shown only if it has a value: a voucher needs a non-empty value and a
            // merchant reward needs params. For example, a voucher with an empty value leaves the
            // panel hidden.
            boolean mShouldShow = reward != null
                    && !(reward.type == EnumEntity.OrderRewardType.voucher && TextUtils.isEmpty(reward.value))
                    && !(reward.type == EnumEntity.OrderRewardType.merchant && reward.params == null);
            if (mShouldShow){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    TransitionSet set = new TransitionSet()
                            .addTransition(new Fade().addTarget(llPopRedpacketShare.findViewById(R.id.ll_redpacket_bg)))
                            .addTransition(new Slide().addTarget(llPopRedpacketShare.findViewById(R.id.ll_share)));
                    // On Lollipop and later the panel background fades in while the share button
                    // slides in.
                    TransitionManager.beginDelayedTransition((ViewGroup) llPopRedpacketShare.getRootView(), set);
                }
                llPopRedpacketShare.setVisibility(View.VISIBLE);
                if(reward.type == EnumEntity.OrderRewardType.voucher){
                    llPopRedpacketShare.findViewById(R.id.ll_order_redpacket).setVisibility(View.VISIBLE);
                    llPopRedpacketShare.findViewById(R.id.ll_order_reward).setVisibility(View.GONE);

                    SpanUtils.with(((TextView)llPopRedpacketShare.findViewById(R.id.tv_redpacket_amount)))
                            .append(reward.value)
                            .setForegroundColor(Color.parseColor("#E9384A"))
                            .setFontSize(SizeUtils.dp2px(39), false)
                            .setBold()
                            .append("元")
                            .setForegroundColor(Color.parseColor("#E9384A"))
                            .setFontSize(SizeUtils.dp2px(20), false)
                            .create();

                }else if (reward.type == EnumEntity.OrderRewardType.merchant){
                    llPopRedpacketShare.findViewById(R.id.ll_order_redpacket).setVisibility(View.GONE);
                    llPopRedpacketShare.findViewById(R.id.ll_order_reward).setVisibility(View.VISIBLE);
                    ((TextView)llPopRedpacketShare.findViewById(R.id.tv_seller_name)).setText(reward.params.goodsName);
                    ((TextView)llPopRedpacketShare.findViewById(R.id.tv_ticket_title)).setText(reward.params.goodsTitle);
                    GlideArms.with(this).load(reward.params.logoUrl).into(((ImageView) llPopRedpacketShare.findViewById(R.id.iv_seller_logo)));
                }

                llPopRedpacketShare.findViewById(R.id.ll_share).setOnClickListener(view -> {
                    showSharePop(EnumEntity.ShareCategory.rideorder);
                });
                llPopRedpacketShare.findViewById(R.id.iv_close).setOnClickListener(view -> {
                    llPopRedpacketShare.setVisibility(View.GONE);
                });

                llPopRedpacketShare.setOnClickListener(view -> {
                    llPopRedpacketShare.setVisibility(View.GONE);
                });
            }
        }
        // Points are requested whenever this method gets past the two early returns, whether or
        // not the share panel was shown. setRidePoints fills them into the detail panel.
        mPresenter.getRidePoint(ride.id);
    }

    @Override
    public void onBackPressed() {
        // With a ride loaded, back only finishes when the toolbar icon is visible, so back does
        // nothing while a payment is pending. The default back behaviour runs only when no ride is
        // held.
        if(ride != null){
            if(toolbarLeftIcon.getVisibility() == View.VISIBLE){
                killMyself();
            }
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here without calling super: with a ride it behaves like
        // onBackPressed, and without one it reloads the ride. It returns false in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ride != null) {
                if (toolbarLeftIcon.getVisibility() == View.VISIBLE) {
                    killMyself();
                }
            } else {
                getRide();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void showSharePop(EnumEntity.ShareCategory category) {
        if(category == EnumEntity.ShareCategory.rideorder){
            // Sharing an order needs a held, non-cash order. Sharing a ride has no such check.
            if (ride == null || ride.order == null || ride.order.presetThrough == EnumEntity.PayThrough.cash) {
                showMessage("当前订单无法分享");
                return;
            }
        }
        // The dim background is shown with the share popup and hidden by its dismiss listener.
        mSharePop = PopupWindowUtils.showSharePop(this, mapView.getRootView(), ride.id, category);
        mSharePop.setOnDismissListener(() -> {
            popBackground.setVisibility(View.GONE);
        });
        popBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCancelPop(boolean isAppointCancel, String payAmount, int reviewTime) {
            // The confirm button cancels through the presenter. The back and cancel buttons only
            // dismiss, and the rules button opens a web page.
            mCancelPop = PopupWindowUtils.showJudgedCancelPop(this, mapView.getRootView(), view -> {
                view.findViewById(R.id.rtv_btn_cancel_sure).setOnClickListener(v-> {
                    mCancelPop.dismiss();
                    mPresenter.rideCancel(ride.id);
                });
                view.findViewById(R.id.iv_back).setOnClickListener(v-> {
                    mCancelPop.dismiss();

                });
                view.findViewById(R.id.rtv_btn_cancel_cancel).setOnClickListener(v-> {
                    mCancelPop.dismiss();
                });
                view.findViewById(R.id.rtv_btn_cancel_rules).setOnClickListener(v-> {
                    launchActivity(new Intent(this, SimpleWebActivity.class)
                            .putExtra("url", "http://www.rideco-web.example/rule/cancel_rule.html"));
                });
                // A fee amount without a decimal point gets ".00" appended, so "5" is shown as
                // "5.00".
                if(isAppointCancel && !TextUtils.isEmpty(payAmount)){
                    if(payAmount.contains(".")){
                        ((TextView)view.findViewById(R.id.tv_content)).setText("司机已到达上车点附近，现在取消行程，需支付空驶费"+payAmount+"元。");
                    }else {
                        ((TextView)view.findViewById(R.id.tv_content)).setText("司机已到达上车点附近，现在取消行程，需支付空驶费"+payAmount+".00元。");
                    }
                } else {
                    // Without a fee, the wait hint turns reviewTime seconds into minutes: up to 60
                    // shows 1 minute, otherwise 1 + reviewTime/60 with integer division, so 150 s
                    // shows 3 minutes.
                    if(reviewTime <= 60){
                        ((TextView)view.findViewById(R.id.tv_content)).setText("司机正火速赶来，预计1分钟后可到达，建议您再等等。");
                    }else {
                        ((TextView)view.findViewById(R.id.tv_content)).setText("司机正火速赶来，预计"+(1 + reviewTime/60)+"分钟后可到达，建议您再等等。");
                    }
                }



            });
    }

    @Override
    public void addTaxiLocate(LatLng point) {
        // Null positions are dropped. Valid ones move the marker on the UI thread, because the
        // callback may arrive on another thread.
        if(point != null)
            runOnUiThread(() -> {
                moveMarker(point);
            });
    }

    @Override
    public void setRideInfoTips(ResponseEntity.RideCancelInfoResponseEntity rideInfo) {
        // Only a free-cancellation window during pickuping of a non-appointment ride is shown. The
        // deadline is currentTime + time*1000 formatted as HH:mm, so 300 s after a 10:00 start
        // shows 10:05.
        if(ride.state == EnumEntity.RideState.pickuping
                && rideInfo.free &&
                ride.category != EnumEntity.RideCategory.appointment){
            String arriveTime = TimeUtils.millis2String(currentTime + rideInfo.time * 1000L, new SimpleDateFormat("HH:mm"));
            SpannableStringBuilder style = new SpannableStringBuilder("司机正在赶来接您，请您耐心等待。您可在"+arriveTime+" 前无责取消。");
            // The highlight starts at 19 because that is the length of the text before the time,
            // and it spans exactly the time string.
            style.setSpan(new ForegroundColorSpan(Color.rgb(250, 173, 20)), 19, 19+arriveTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) llPopWaitCar.findViewById(R.id.tv_ride_bottom_tips)).setText(style);
        }
    }

    @Override
    public void showGifts(ResponseEntity.SaleGiftsResponseEntity giftsResponse) {
        // Only the gift titles are passed to the popup, and its close icon dismisses it.
        List<String> gifts = new ArrayList<>();
        for (ResponseEntity.SaleGiftsResponseEntity.Gifts value : giftsResponse.value) {
            gifts.add(value.title);
        }
        mGiftsPop = PopupWindowUtils.showSaleGiftsPop(this, mapView.getRootView(), view -> {
            view.findViewById(R.id.iv_close).setOnClickListener(v-> mGiftsPop.dismiss());
        }, gifts);
    }

    @Override
    public void setRedpacketAmount(String amount) {
        redpacketAmount = amount;
    }

    @Override
    public void setOrderReward(ResponseEntity.OrderSaleRewardResponseEntity reward) {
        // The reward is stored before showWaitShareBottom runs, because that method decides from
        // this field whether to show the panel.
        this.reward = reward;
        showWaitShareBottom();
    }

    @Override
    public void setAppointCancelPop(CustomPopupWindow mCancelPop) {
        // Any previous cancel popup is dismissed before being replaced, so only one is open at a
        // time.
        if(this.mCancelPop != null){
            this.mCancelPop.dismiss();
            this.mCancelPop = null;
        }
        this.mCancelPop =mCancelPop;
    }

    @Override
    public void markScoreSuccess(int currentRate) {
        // Marks the stars as sent. While the detail panel is visible, the bar becomes a read-only
        // row of currentRate orange stars; 3 gives three stars.
        showMessage("评价已提交");
        hasMarkedStar = true;
        if(llPopRideDetail.getVisibility() == View.VISIBLE){
            llPopRideDetail.findViewById(R.id.tv_mark_tip).setVisibility(View.VISIBLE);
            BaseRatingBar ratingBar = ((BaseRatingBar)llPopRideDetail.findViewById(R.id.brb_ride_mark));
            ratingBar.setEmptyDrawable(ContextCompat.getDrawable(this, R.drawable.svg_orange_star_icon));
            ratingBar.setNumStars(currentRate);
            ratingBar.setIsIndicator(true);
        }

    }

    @Override
    public void markContentSuccess() {
        // Closes the tag panel if it is open and marks the comment as sent, which stops the mark
        // tip from reopening the panel.
        hasMarkedContent = true;
        if(llPopWaitMarkTags.getVisibility() == View.VISIBLE){
            popBackground.setVisibility(View.GONE);
            llPopWaitMarkTags.setVisibility(View.GONE);
        }
        SpanUtils.with((TextView)llPopRideDetail.findViewById(R.id.tv_mark_tip))
                .append("评价已反馈")
                .setForegroundColor(Color.parseColor("#666666"))
                .create();
    }

    @Override
    public void setRidePoints(String points) {
        // Empty points, or a detail panel that is not visible, leave the panel unchanged.
        if(!TextUtils.isEmpty(points) && llPopRideDetail.getVisibility() == View.VISIBLE){

            ((TextView) llPopRideDetail.findViewById(R.id.tv_ride_replace_tip)).setText("行程结束，获赠奖励");
            llPopRideDetail.findViewById(R.id.ride_replace_tip_integral).setVisibility(View.VISIBLE);
            llPopRideDetail.findViewById(R.id.ride_replace_tip_next).setVisibility(View.VISIBLE);
            ((TextView) llPopRideDetail.findViewById(R.id.ride_replace_tip_integral)).setText("+" + points + "积分");
            llPopRideDetail.findViewById(R.id.ride_replace_tip_next).setOnClickListener(view->{
                launchActivity(new Intent(this, LocalLifeActivity.class)
                        .putExtra("url", "https://app.rideco.example/market/"));
            });

        }
    }

    /**
     * 移动地图镜头
     * @param update
     */
    public void moveMapToPointWithBundle(CameraUpdate update) {
        // Every camera change in this screen is animated through this method.
        baiduMap.animateCamera(update);
    }

    private void showCarMarker(LatLng latLng) {
        // Creates the taxi marker at z-index 2, below the endpoint markers drawn at 3, and wraps
        // it in a BaiduMovingMarker for animation.
        movingMarker = addCarIconMarker(latLng);
        movingMarker.setPosition(latLng);
    }

    private BaiduMovingMarker addCarIconMarker(LatLng latLng) {
        Marker marker = mapView.getMap().addMarker(new MarkerOptions()
                .position(latLng)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.taxi_icon))
                .zIndex(2));
        return new BaiduMovingMarker(mapView.getMap(), marker);
    }

    private void moveMarker(LatLng point) {
        // The first taxi position creates the marker. Each later one animates along the last two
        // positions.
        if (movingMarker == null) {
            // 显示车的位置
            showCarMarker(point);
        }
        if (taxiLocates == null) {
            taxiLocates = new ArrayList<>();
        }
        // Keeps only the previous and newest points: [p1] becomes [p1, p2], and p3 then gives [p2,
        // p3].
        if (taxiLocates.size() < 2) {
            taxiLocates.add(point);
        }else{
            taxiLocates.remove(0);
            taxiLocates.add(point);
        }
        // States declared up to and including inarea route the taxi to the pickup point; later
        // states route it to the destination. A route search therefore runs for every taxi update.
        routeSearch(point, ride.state.compareTo(EnumEntity.RideState.inarea) <= 0 ? mStart : mDest);
        if (movingMarker != null) {
            movingMarker.setPoints(taxiLocates);
            // Replays the two-point path on each update. A duration of 4 is passed to the marker.
            movingMarker.setTotalDuration(4);
            movingMarker.setVisible(true);
            movingMarker.startMove();
        }
        removeCamera();
    }

    private void removeCamera() {
        // The touch delay is honoured first, then a missing ride or the marked state leaves the
        // camera alone.
        if(waitT < 7){
            waitT++;
            return;
        }
        if(ride == null){
            return;
        }
        if(ride.state == EnumEntity.RideState.marked){
            return;
        }
        LatLngBounds bounds = null;
        // Started fits the destination and the taxi, or the start point when there is no taxi.
        // Pickuping fits the pickup point, the passenger and the taxi. Any other state fits the
        // start and destination.
        switch (ride.state){
            case started:
                if(movingMarker != null){
                    bounds = new LatLngBounds.Builder()
                            .include(mDest)
                            .include(movingMarker.getPosition()).build();
                }else {
                    bounds = new LatLngBounds.Builder()
                            .include(mDest)
                            .include(mStart).build();
                }
                break;
            case pickuping:
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                boundsBuilder.include(mStart);
                boundsBuilder.include(mCurrLoc);
                if(movingMarker != null){
                    boundsBuilder.include(movingMarker.getPosition());
                }
                bounds = boundsBuilder.build();
                break;
            default:
                Timber.e("removeCamera:---> ended");
                bounds = new LatLngBounds.Builder()
                        .include(mStart)
                        .include(mDest).build();
                break;
        }
        // The bottom padding matches the waiting panel's height. If it has not been laid out yet,
        // measure(0, 0) gives it a natural height to use.
        if(llPopWaitCar != null && llPopWaitCar.getVisibility() == View.VISIBLE){
            if (llPopWaitCar.getHeight() == 0) //居然会等于0
            {
                llPopWaitCar.measure(0, 0);
            }
            moveMapToPointWithBundle(CameraUpdateFactory.newLatLngBoundsRect(
                    bounds,
                    SizeUtils.dp2px(75),
                    SizeUtils.dp2px(75),
                    SizeUtils.dp2px(75),
                    llPopWaitCar.getMeasuredHeight()
            ));
        }else {
            // With the waiting panel hidden, a fixed 175 dp bottom padding leaves room for the
            // other panels.
            moveMapToPointWithBundle(CameraUpdateFactory.newLatLngBoundsRect(
                    bounds,
                    SizeUtils.dp2px(75),
                    SizeUtils.dp2px(75),
                    SizeUtils.dp2px(75),
                    SizeUtils.dp2px(175)
            ));
        }
    }

    private void setTransitionManager() {
        // On Lollipop and later, panel changes inside ll_window slide from the bottom; on older
        // versions the default transition is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.ll_window), new Slide(Gravity.BOTTOM));
        } else {
            TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.ll_window));
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        //按下或者抬起
        if(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP){
            waitT = 1;
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        // Points come from the first usable path with steps, and distance and duration are read
        // from the first listed path. Ended and later states draw the route in grey, earlier
        // states in green.
        if (driveRouteResult.getPaths() != null) {
            if (driveRouteResult.getPaths().size() > 0) {
                List<LatLng> routPoints = new ArrayList();
                List<DrivePath> paths = driveRouteResult.getPaths();
                List<BitmapDescriptor> textureList = new ArrayList<>();
                if (ride.state.compareTo(EnumEntity.RideState.ended) >= 0) {
                    textureList.add(BitmapDescriptorFactory.fromAsset("path_gray.png"));
                } else {
                    textureList.add(BitmapDescriptorFactory.fromAsset("path_green.png"));
                }
                List<Integer> texIndexList = new ArrayList<>();
                float distance = 0;
                long duration = 0;
                for (DrivePath drivePath : paths) {
                    if (drivePath == null) {
                        continue;
                    }
                    distance = driveRouteResult.getPaths().get(0).getDistance();
                    duration = driveRouteResult.getPaths().get(0).getDuration();
                    List<DriveStep> driveSteps = drivePath.getSteps();

                    if (driveSteps == null) {
                        continue;
                    }
                    for (DriveStep step : driveSteps) {
                        List<LatLonPoint> latLonPoints = step.getPolyline();
                        if (latLonPoints == null) {
                            continue;
                        }
                        for (LatLonPoint latLonPoint : latLonPoints) {
                            routPoints.add(LocalUtil.pointConvert(latLonPoint));
                        }
                    }
                    break;
                }
                // The ETA window shows duration/60 + 1 minutes, so 125 s shows 3. Distances of
                // 1000 m or more are shown in kilometres, so 2500 m shows 2.5.
                if (ride.state == EnumEntity.RideState.pickuping) {
                    if (movingMarker == null) {
                        return;
                    }
                    if (movingMarker.getInfoWindow() == null) {
                        taxiInfo = LayoutInflater.from(this).inflate(R.layout.drive_info, null);
                    } else {
                        movingMarker.hideInfoWindow();
                        taxiInfo = LayoutInflater.from(this).inflate(R.layout.drive_info, null);
                    }
                    ((TextView) taxiInfo.findViewById(R.id.tv_expect_time)).setText(String.valueOf(duration / 60 + 1));
                    ((TextView) taxiInfo.findViewById(R.id.tv_distance)).setText(String.valueOf(distance >= 1000 ? distance / 1000 : distance));
                    ((TextView) taxiInfo.findViewById(R.id.tv_meter)).setText(distance >= 1000 ? "公里" : "米");
                    movingMarker.showSmoothMoveInfoWindow(taxiInfo);
                } else if (ride.state == EnumEntity.RideState.started) {
                    if(movingMarker == null){
                        return;
                    }
                    if(movingMarker.getInfoWindow() == null){
                        infoToDest = LayoutInflater.from(this).inflate(R.layout.drive_info_to_dest, null);
                    }else {
                        movingMarker.hideInfoWindow();
                        infoToDest = LayoutInflater.from(this).inflate(R.layout.drive_info_to_dest, null);
                    }
                    ((TextView) infoToDest.findViewById(R.id.tv_expect_time)).setText(String.valueOf(duration / 60 + 1));
                    ((TextView) infoToDest.findViewById(R.id.tv_distance)).setText(String.valueOf(distance >= 1000 ? distance / 1000 : distance));
                    ((TextView) infoToDest.findViewById(R.id.tv_meter)).setText(distance >= 1000 ? "公里" : "米");
                    movingMarker.showSmoothMoveInfoWindow(infoToDest);
                    movingMarker.getInfoWindow();
                }
                // One texture index per segment, which is the number of points minus one, all
                // pointing at the single texture in the list.
                for (int i1 = 1; i1 < routPoints.size(); i1++) {
                    texIndexList.add(0);
                }

                PolylineOptions mOverlayOptions = new PolylineOptions();
                mOverlayOptions.setPoints(routPoints);
                mOverlayOptions.setDottedLine(true);
                mOverlayOptions.setCustomTextureList(textureList);
                mOverlayOptions.setCustomTextureIndex(texIndexList);
                // The new route is added before the previous one is removed, so the map never
                // shows a gap between routes.
                carPolyline = baiduMap.addPolyline(mOverlayOptions);
                if (lastPolyline != null) {
                    lastPolyline.remove();
                }
                lastPolyline = carPolyline;
            }
        }
        // The camera is refit even when the search returned no paths.
        removeCamera();
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * Pointer capture changes need no handling on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
