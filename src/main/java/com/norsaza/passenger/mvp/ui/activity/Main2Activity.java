/*
 * Runs the passenger home screen: a map widget and an address panel for picking pickup and
 * destination, a left drawer with user, points, coupon and menu entries, and the whole
 * ride-calling flow. That flow moves from address input to an estimate popup, then to calling a
 * taxi and a waiting popup with timed prompts and an optional mark-up, and ends in cancellation or
 * a re-call. Two listener objects turn MapWidget and AddressGroup events into screen launches and
 * presenter calls, and chooser results come back through onActivityResult keyed by the REQUEST_
 * constants. The presenter answers through the Main2Contract.View methods. Shared state lives in
 * mPop (the current bottom popup), mHandler (prompt and ride-poll runnables), the cached
 * reduce/estimatePrice pair, and several MMKV stores that other screens also read.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.gyf.immersionbar.ImmersionBar;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.BaiduCity;
import com.norsaza.passenger.app.utils.BaiduCityListUtil;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.app.utils.LocationUtil;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.app.utils.PopupWindowUtils;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerMain2Component;
import com.norsaza.passenger.mvp.contract.Main2Contract;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.norsaza.passenger.mvp.model.entity.MenuItem;
import com.norsaza.passenger.mvp.model.entity.OtherEntity;
import com.norsaza.passenger.mvp.model.entity.RecommendPoi;
import com.norsaza.passenger.mvp.model.entity.ReplacePassengerInfo;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.SBCoupon;
import com.norsaza.passenger.mvp.model.entity.SBOuter;
import com.norsaza.passenger.mvp.model.entity.User;
import com.norsaza.passenger.mvp.model.entity.WalletInfo;
import com.norsaza.passenger.mvp.presenter.Main2Presenter;
import com.norsaza.passenger.mvp.ui.adapter.MenuListAdapter;
import com.norsaza.passenger.mvp.ui.widget.AddressGroup;
import com.norsaza.passenger.mvp.ui.widget.HrLayout;
import com.norsaza.passenger.mvp.ui.widget.MapWidget;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.widget.CustomPopupWindow;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.zj.lib.noviceguide.NoviceGuide;
import com.zj.lib.noviceguide.NoviceGuideSet;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;

import butterknife.OnClick;
import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import timber.log.Timber;

/**
 * Acts as the MVP view for Main2Presenter and as the click listener for the drawer menu list,
 * whose clicks arrive in onItemClick.
 */
public class Main2Activity extends BaseActivity<Main2Presenter> implements Main2Contract.View,
        DefaultAdapter.OnRecyclerViewItemClickListener{

    /**
     * Drawer menu adapter supplied by Dagger in setupActivityComponent. initData attaches it to
     * rvMenu with the injected layout manager.
     */
    @Inject
    MenuListAdapter mAdapter;
    @Inject
    RecyclerView.LayoutManager mLayoutManager;

    DrawerLayout drawerLayout;
    RelativeLayout rlLeftDrawerLayout;
    AddressGroup addressGroup;
    ImageView rlAdTop;
    CardView cvSaleBanner;
    RRelativeLayout rrlMap;
    CardView cvContent;
    /**
     * Bottom sliding panel holding the address input. Its scroll percent and scroll state drive
     * the dimming overlay and lock or unlock the left drawer.
     */
    HrLayout slidingDrawer;
    NestedScrollView slidingScorll;
    /**
     * Dimming overlay behind the sliding panel. initData starts its alpha at 0 and the scroll
     * listeners change its colour and alpha.
     */
    View background;
    RelativeLayout toolbarLeftIcon;
    RImageView ivToolbarLeftIcon;
    RImageView ivToolbarLeftIcon2;
    RelativeLayout toolbarRightIcon;
    RelativeLayout toolbarRightIcon2;
    TextView toolbarTitle;
    RecyclerView rvMenu;

    RImageView civUserHead;
    TextView tvUserMobile;
    LottieAnimationView lavSignIn;
    ImageView ivSign;
    LottieAnimationView lavWeather;
    LinearLayout llCouponAccount;
    LinearLayout llCoupons;
    TextView tvPointsCount;
    TextView tvCardPoints;
    TextView tvCouponAccount;

    /**
     * Coupon purchase popup. buyGoodsCoupon returns early while it is showing, and
     * exchangeCouponSucc dismisses it.
     */
    CustomPopupWindow buyCouponPop;

    /**
     * Created in initData before anything posts to it. It runs the three mark-up prompt runnables
     * and the searchCurrentRide poll, and removeRunnable cancels all four.
     */
    private Handler mHandler;
    /**
     * onResume calls checkVersion only while this is true. checkVersion clears it on every path,
     * so later resumes poll the current ride directly instead.
     */
    private boolean isFirstCheckVersion = true;
    /**
     * Single slot for the popup currently shown at the bottom (estimate, waiting, or version tip).
     * showResPoi, initCallSuccess and checkVersion overwrite it, and setEstimatePrice and
     * setReplacePassenger look up views inside it.
     */
    private CustomPopupWindow mPop;
    private boolean hideSkeletonScreen;
    /**
     * Shimmer placeholder bound over the estimate popup in showResPoi. setEstimatePrice hides it
     * once the estimate arrives.
     */
    private SkeletonScreen skeletonScreen;
    private Badge leftBadge;
    private Badge rightBadge;
    /**
     * Cached ride reduction. setCustomerSalePriceReduction merges updates into it, and
     * setEstimatePrice and onRideModeChange read it.
     */
    private ResponseEntity.RideReduction reduce;
    private static final int REQUEST_CHOOSE_CITY = 1;
    private static final int REQUEST_CHOOSE_START_POI = 2;
    private static final int REQUEST_CHOOSE_DEST_POI = 3;
    /**
     * Although named for the destination, its result is handled as a new start location: it is
     * paired with chooser mode 6 in onChangeStartClicked and its branch in onActivityResult calls
     * setChangeStartLoc.
     */
    private static final int REQUEST_CHANGE_DEST_POI = 6;
    /**
     * Public because the value is shared outside this class; this activity handles result code 5
     * for it as "driver cannot come".
     */
    public static final int REQUEST_SHOW_RIDE = 4;
    public static final int REQUEST_REPLACE_PASSENGER = 5;
    /**
     * When true, checkVersion skips the label 2 update popup and goes straight to polling the
     * current ride.
     */
    private boolean isFromShowRide = false;
    /**
     * Web page opened by the banner click. setBannerAd replaces it only for web-redirect ads with
     * a non-empty target.
     */
    private String bannerPointTo = "https://app.passenger.example/market/";
    /**
     * Created in initData. Almost every callback here dereferences it, so it must exist before
     * onResume and before any listener fires.
     */
    private MapWidget mapWidget;
    /**
     * Content root of the waiting popup, captured in initCallSuccess. The countdown and the three
     * prompt runnables null-check it before touching its views.
     */
    private View waitrideView = null;
    /**
     * Last mode passed to changeMode. setIconBadge re-shows an existing dot only while this is 0.
     */
    private int currentMode = 0;
    /**
     * Last estimate received. setCustomerSalePriceReduction re-renders it when a newer reduction
     * arrives while the estimate popup is up.
     */
    private ResponseEntity.EstimatePrice estimatePrice;

    /**
     * Translates map widget events into drawer actions, chooser launches and presenter requests.
     * Most launch paths first check that the left drawer is closed, so taps behind an open drawer
     * are ignored.
     */
    private MapWidget.MapWidgetEventListener mapWidgetEventListener = new MapWidget.MapWidgetEventListener() {
        @Override
        public void onUserIconClicked() {
            // The sliding panel's scroll listener locks the drawer closed, so it is unlocked here
            // after opening it by hand.
            drawerLayout.openDrawer(Gravity.LEFT);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        @Override
        public void onMessageIconClicked() {
            if (!drawerLayout.isDrawerOpen(rlLeftDrawerLayout)) {
                launchActivity(new Intent(Main2Activity.this, MessagesActivity.class));
            }
        }

        @Override
        public void onActivityIconClicked() {
            if (!drawerLayout.isDrawerOpen(rlLeftDrawerLayout)) {
                // Marks the activity centre as read by copying the last unread time into the read
                // time. onResume compares the two to decide whether to show the activity badge
                // dot.
                MMKVUtil.getInstance("index").put("indexActivityReadLastTime", MMKVUtil.getInstance("index").getLong("indexActivityUnreadLastTime", 0));
                launchActivity(new Intent(Main2Activity.this, LocalLifeActivity.class).putExtra("url", "https://app.passenger.example/passenger_activity/activity_center.html"));
            }
        }

        @Override
        public void onChooseCityClicked() {
            if (!drawerLayout.isDrawerOpen(rlLeftDrawerLayout)) {
                Intent intent = new Intent(Main2Activity.this, ChooseCityActivity.class);
                intent.putExtra("intent_string_city", mapWidget.getCurrentCity());
                startActivityForResult(intent, REQUEST_CHOOSE_CITY);
                overridePendingTransition(R.anim.translate_bottom_to_center, 0);
            }
        }

        @Override
        public void onChooseStartClicked() {
            // The start chooser is given the pointer position as its intent_location extra, so
            // nothing is launched until the map has a pointer.
            if (mapWidget.getPointerLatlng() == null) {
                return;
            }
            if (!drawerLayout.isDrawerOpen(rlLeftDrawerLayout)) {
                Intent intent = new Intent(Main2Activity.this, ChoosePoiActivity.class);
                // Chooser mode 0 picks a pickup point; modes 1 and 6 are used below for the
                // destination and for changing the start.
                intent.putExtra("intent_choose_poi_mode", 0);
                intent.putExtra("intent_location", mapWidget.getPointerLatlng());
                startActivityForResult(intent, REQUEST_CHOOSE_START_POI);
                overridePendingTransition(R.anim.translate_bottom_to_center, 0);
            }
        }

        @Override
        public void onModeChange(int mode) {
            // Mode 0 is address input, mode 1 the estimate popup, mode 2 waiting for a driver.
            // Other values are ignored.
            switch (mode) {
                case 0:
                    // Pending prompts and the ride poll are cancelled before the screen resets to
                    // input, so none of them fires into a dismissed waiting popup.
                    removeRunnable();
                    addressGroup.changeRideMode(0);
                    backToInput();
                    addressGroup.setLocationChooseShow(true);
                    // Tells the presenter the screen is no longer waiting for a ride; case 2 sets
                    // the same flag to true.
                    mPresenter.setIsWaiting(false);
                    break;
                case 1:
                    showResPoi();
                    addressGroup.setLocationChooseShow(false);
                    break;
                case 2:
                    mPresenter.setIsWaiting(true);
                    break;
            }
        }

        @Override
        public void onMapStateChanged() {
            // Every camera settle refreshes nearby taxis around the pointer. Weather is requested
            // only while the account "hasWeather" flag is false, and the activity point check runs
            // only once an adCode has been stored.
            mPresenter.getAroundTaxi(mapWidget.getPointerLatlng().longitude, mapWidget.getPointerLatlng().latitude, null);
            if (!MMKVUtil.getInstance("account").getBoolean("hasWeather")) {
                mPresenter.getCustomerWeather(MMKVUtil.getInstance("map").getString("pointerAdCode"), new OtherEntity.Point(mapWidget.getPointerLatlng()));
            }
            if (!TextUtils.isEmpty(MMKVUtil.getInstance("map").getString("adCode"))) {
                mPresenter.activityPointOpen(MMKVUtil.getInstance("map").getString("adCode"));
            }
        }

        @Override
        public void onLocated(AMapLocation location) {
            mPresenter.getAroundTaxi(mapWidget.getPointerLatlng().longitude, mapWidget.getPointerLatlng().latitude, null);
            // City-change detection: the user city is reported, the adCode stored and the activity
            // check repeated only when the located adCode differs from the stored one. With stored
            // "A" and located "B" all three run; with "B" and "B" only the taxi refresh runs.
            if (location != null && !TextUtils.equals(MMKVUtil.getInstance("map").getString("adCode"), location.getAdCode())) {
                mPresenter.putUserCity(location.getAdCode());
                MMKVUtil.getInstance("map").put("adCode", location.getAdCode());
                //活动判断
                mPresenter.activityPointOpen(location.getAdCode());
            }
        }

        @Override
        public void onCityChanged(String adCode) {
            Timber.e("onCityChanged: v1/taxi/around");
            // Resetting the weather flag makes the next onMapStateChanged fetch weather for the
            // new city.
            MMKVUtil.getInstance("account").put("hasWeather", false);
            if (mapWidget.getCurrentLatLng() != null || mapWidget.getPointerLatlng() != null) {
                // Runs when the city is not marked opened or an adCode was given. Around-taxi
                // lookup prefers the device location and falls back to the pointer, passing the
                // adCode in both cases.
                if (!mapWidget.getIsCityOpened() || !TextUtils.isEmpty(adCode)) {
                    MMKVUtil.getInstance("map").put("pointerAdCode", adCode);
                    if (mapWidget.getCurrentLatLng() != null) {
                        mPresenter.getAroundTaxi(mapWidget.getCurrentLatLng().longitude, mapWidget.getCurrentLatLng().latitude, adCode);
                    } else if (mapWidget.getPointerLatlng() != null) {
                        mPresenter.getAroundTaxi(mapWidget.getPointerLatlng().longitude, mapWidget.getPointerLatlng().latitude, adCode);
                    }
                }
            }
        }

        @Override
        public void useBaiduWebApiRecommendPois(long taxiTypeId) {
            // Asks for recommended pickup points near the pointer for the given taxi type. The
            // list returns through setRecPois, and closeRecPois handles the case where
            // recommendation is switched off.
            mPresenter.getRecPois(mapWidget.getPointerLatlng(), taxiTypeId);
        }

        @Override
        public Activity getRootActivity() {
            return Main2Activity.this;
        }

        @Override
        public void onStartLocSet(PoiItem startLoc) {
            addressGroup.setStartLoc(startLoc);
        }

        @Override
        public void onChangeDestClicked() {
            if (!drawerLayout.isDrawerOpen(rlLeftDrawerLayout)) {
                Intent intent = new Intent(Main2Activity.this, ChoosePoiActivity.class);
                intent.putExtra("intent_choose_poi_mode", 1);
                // The destination chooser gets the current city as JSON rather than a location.
                intent.putExtra("intent_object_city", GsonUtils.toJson(mapWidget.getCurrentCityEntity()));
                startActivityForResult(intent, REQUEST_CHOOSE_DEST_POI);
                overridePendingTransition(R.anim.translate_bottom_to_center, 0);
            }
        }

        @Override
        public void onChangeStartClicked() {
            if (!drawerLayout.isDrawerOpen(rlLeftDrawerLayout)) {
                Intent intent = new Intent(Main2Activity.this, ChoosePoiActivity.class);
                // Mode 6 with REQUEST_CHANGE_DEST_POI; onActivityResult applies the returned POI
                // as the new start.
                intent.putExtra("intent_choose_poi_mode", 6);
                intent.putExtra("intent_object_city", GsonUtils.toJson(mapWidget.getCurrentCityEntity()));
                startActivityForResult(intent, REQUEST_CHANGE_DEST_POI);
                overridePendingTransition(R.anim.translate_bottom_to_center, 0);
            }
        }
    };
    /**
     * Translates address panel events (ride mode, time, price, passenger, start and destination
     * taps) into popups, chooser launches and presenter calls.
     */
    private AddressGroup.EventListener addressGroupEventListener = new AddressGroup.EventListener() {
        @Override
        public void onRideModeChange(int rideMode) {
            // Re-applies the cached reduction, because realtime and appointment rides can carry
            // different reductions.
            addressGroup.setCustomerSalePriceReduction(reduce);
        }

        @Override
        public void onChosenTime(long millionSeconds) {
            // After a time is picked, the estimate popup is reopened only when the map is not in
            // input mode.
            if (mapWidget.getMode() != 0) {
                showResPoi();
            }
        }

        @Override
        public void onChosenPrice(int price) {
            // Reopens the estimate popup so the new mark-up shows in it; showResPoi rebuilds the
            // popup from addressGroup's values.
            showResPoi();
        }

        @Override
        public void onChosenPassenger(ReplacePassengerInfo info) {
            // The intent is built from addressGroup's stored passenger, not from the callback
            // argument. The screen's result comes back under REQUEST_REPLACE_PASSENGER.
            Intent intent = new Intent(Main2Activity.this, ReplaceCallActivity.class);
            intent.putExtra("intent_replace_passenger", GsonUtils.toJson(addressGroup.getPassengerInfo()));
            intent.putExtra("intent_object_poi", GsonUtils.toJson(addressGroup.getStartLoc()));
            intent.putExtra("intent_location", mapWidget.getPointerLatlng());
            intent.putExtra("intent_object_city", GsonUtils.toJson(mapWidget.getCurrentCityEntity()));
            launchActivityForResult(intent, REQUEST_REPLACE_PASSENGER);
        }

        @Override
        public void onShowCurrentRide() {
            // Both ride ids are cached in the "current" store. A realtime ride takes priority over
            // an appointment, and when both are 0 the address panel is told there is no current
            // ride.
            long currentBeginTimeRealtime = MMKVUtil.getInstance("current").getLong("current_realtime", 0);
            long currentBeginTimeAppoint = MMKVUtil.getInstance("current").getLong("current_appointment", 0);
            if (currentBeginTimeRealtime != 0) {
                mPresenter.rideTaxiRide(currentBeginTimeRealtime);
            } else if (currentBeginTimeAppoint != 0) {
                mPresenter.rideTaxiRide(currentBeginTimeAppoint);
            } else {
                setHasCurrentRide(false);
            }
        }

        @Override
        public void onChooseStartClicked() {
            // Without the fine-location permission it falls back to reLocate(0, 0). With the
            // permission but location services off it asks through permissionQuest(0). Only with
            // both does it open the chooser.
            if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (!LocationUtil.isLocationEnabled()) {
                    mapWidget.permissionQuest(0);
                } else {
                    if (!drawerLayout.isDrawerOpen(rlLeftDrawerLayout)) {
                        Intent intent = new Intent(Main2Activity.this, ChoosePoiActivity.class);
                        intent.putExtra("intent_choose_poi_mode", 0);
                        intent.putExtra("intent_location", mapWidget.getPointerLatlng());
                        startActivityForResult(intent, REQUEST_CHOOSE_START_POI);
                        overridePendingTransition(R.anim.translate_bottom_to_center, 0);
                        // Clears nearby car markers while the start is being chosen.
                        mapWidget.addCarsOnMap(null);
                    }
                }
            } else {
                mapWidget.reLocate(0, 0);
            }
        }

        @Override
        public void onChooseDestClicked() {
            // A destination may only be picked after a valid start: non-null, with coordinates
            // that pass LocalUtil.checkLatlng, and a non-empty snippet. Otherwise a toast asks the
            // user to pick a pickup point first.
            if (addressGroup.getStartLoc() != null &&
                    LocalUtil.checkLatlng(LocalUtil.pointConvert(addressGroup.getStartLoc().getLatLonPoint())) &&
                    !TextUtils.isEmpty(addressGroup.getStartLoc().getSnippet())) {
                // Permission and location services must both be on; otherwise permissionQuest(1)
                // is asked instead of opening the chooser.
                if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) && LocationUtil.isLocationEnabled()) {
                    if (!drawerLayout.isDrawerOpen(rlLeftDrawerLayout)) {
                        Intent intent = new Intent(Main2Activity.this, ChoosePoiActivity.class);
                        intent.putExtra("intent_choose_poi_mode", 1);
                        intent.putExtra("intent_object_city", GsonUtils.toJson(mapWidget.getCurrentCityEntity()));
                        startActivityForResult(intent, REQUEST_CHOOSE_DEST_POI);
                        overridePendingTransition(R.anim.translate_bottom_to_center, 0);
                    }
                } else {
                    mapWidget.permissionQuest(1);
                }
            } else {
                ToastUtils.showShort("无有效上车点，请选择上车点");
                return;
            }
        }

        @Override
        public void onLocateClicked() {
            // Recentres on the device location using the same reLocate(0, 0) call as the
            // permission fallback above.
            mapWidget.reLocate(0, 0);
        }

        @Override
        public void onChosenAppoint() {
            // Reuses REQUEST_REPLACE_PASSENGER, so on RESULT_OK onActivityResult restores
            // passenger, start and destination from the "mmkv_ride" store written by that flow.
            Intent intent = new Intent(Main2Activity.this, AppointCallActivity.class);
            intent.putExtra("intent_object_poi", GsonUtils.toJson(addressGroup.getStartLoc()));
            intent.putExtra("intent_location", mapWidget.getPointerLatlng());
            launchActivityForResult(intent, REQUEST_REPLACE_PASSENGER);
        }
    };

    /**
     * Event-bus subscriber: any posted PoiItem becomes the destination in both the address panel
     * and the map.
     */
    @Subscriber
    public void chooseDestOnMap(PoiItem destLoc) {
        addressGroup.setDestLoc(destLoc);
        mapWidget.setDestLoc(destLoc);
    }

    /**
     * 是否结束新手引导
     */
    boolean isStopGuide;

    /**
     * Posted 20 s after a call or a mark-up re-call; shows the mark-up suggestion block in the
     * waiting popup.
     */
    private Runnable onemarkUpRunnable = new Runnable() {
        @Override
        public void run() {
            if (waitrideView != null) {
                waitrideView.findViewById(R.id.show_mark_up).setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Posted at 30 s; hides the wait countdown and switches the status line to the widened-search
     * message.
     */
    private Runnable twomarkUpRunnable = new Runnable() {
        @Override
        public void run() {
            if (waitrideView != null) {
                waitrideView.findViewById(R.id.tv_wait).setVisibility(View.GONE);
                waitrideView.findViewById(R.id.tv_wait_time).setVisibility(View.GONE);
                waitrideView.findViewById(R.id.tv_state_tip).setVisibility(View.VISIBLE);
                ((TextView) waitrideView.findViewById(R.id.tv_state)).setText("正在为您呼叫出租车");
                ((TextView) waitrideView.findViewById(R.id.tv_state_tip)).setText("附近车辆较少，已为您扩大叫车范围");
            }
        }
    };

    /**
     * Posted at 80 s; replaces the status with the no-cars-nearby message. Nothing here cancels
     * the call itself.
     */
    private Runnable threemarkUpRunnable = new Runnable() {
        @Override
        public void run() {
            if (waitrideView != null) {
                waitrideView.findViewById(R.id.tv_wait).setVisibility(View.GONE);
                waitrideView.findViewById(R.id.tv_wait_time).setVisibility(View.GONE);
                waitrideView.findViewById(R.id.tv_state_tip).setVisibility(View.VISIBLE);
                ((TextView) waitrideView.findViewById(R.id.tv_state)).setText("附近车辆较少");
                ((TextView) waitrideView.findViewById(R.id.tv_state_tip)).setText("很抱歉，附近暂无车辆可为您提供服务");
            }
        }
    };

    /**
     * Drives the pulsing pickup circle through LocalUtil.CircleTask. onDestroy cancels and nulls
     * it, and initCallSuccess recreates it if it is null.
     */
    private Timer mTimer = new Timer();
    private TimerTask mTimerTask;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects mAdapter,
        // mLayoutManager and the presenter.
        DaggerMain2Component
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Returns the layout id so the base class inflates it; the views used below come from this
        // layout.
        return R.layout.activity_main2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: the handler must exist before any runnable is posted, and the listener is
        // attached before mapOnCreate so callbacks during map creation reach this activity. The
        // widget is then added into cvContent.
        mHandler = new Handler();
        mapWidget = new MapWidget(this);
        mapWidget.setMapWidgetEventListener(mapWidgetEventListener);
        mapWidget.mapOnCreate(this, savedInstanceState);
        addressGroup.setEventListener(addressGroupEventListener);
        cvContent.addView(mapWidget);
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();
        toolbarTitle.setVisibility(View.GONE);

        // Wires the drawer menu list; clicks arrive in onItemClick.
        ArmsUtils.configRecyclerView(rvMenu, mLayoutManager);
        mAdapter.setOnItemClickListener(this);
        rvMenu.setAdapter(mAdapter);

        mPresenter.init();

        // The panel may grow to the window height minus 70 dp. For example, a 2000 px window at
        // density 3 gives 2000 - 210 = 1790 px.
        slidingDrawer.setRealHeight(HrLayout.getWindowsHeight(this) - SizeUtils.dp2px(70));
        // Lets touches on the address panel drag the sliding panel.
        slidingDrawer.addTouchView(addressGroup);
        background.getBackground().setAlpha(0);
        slidingDrawer.setOnScrollPercentListener(percent -> {
            // Overlay alpha grows with the square of the scroll percent, so it darkens slowly at
            // first: 0.5 gives 255 * 0.25 = 63, and 1.0 gives 255. Any scroll also locks the left
            // drawer closed.
            background.getBackground().setAlpha((int) (255 * (Math.pow(percent, 2))));
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        });
        // A positive state (panel at top) uses the darker colour at full alpha, tells both widgets
        // they are scrolled to top, and locks the drawer. A negative state (bottom) uses the
        // lighter colour and unlocks the drawer. State 0 changes nothing.
        slidingDrawer.setOnScrollStateListener(i -> {
            if (i > 0) {
                background.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.c80000000));
                background.getBackground().setAlpha(255);
                mapWidget.setIsScrollToTop(true);
                addressGroup.setIsScrollToTop(true);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else if (i < 0) {
                background.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.c33000000));
                mapWidget.setIsScrollToTop(false);
                addressGroup.setIsScrollToTop(false);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        });

        // With the location permission group granted, both start fields are cleared so the start
        // comes from locating rather than a stale value.
        if (PermissionUtils.isGranted("LOCATION")) {
            mapWidget.setStartLoc(null);
            addressGroup.setStartLoc(null);
        }
        // Clears the weather flag on creation so the first map settle requests weather.
        MMKVUtil.getInstance("account").put("hasWeather", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles every chooser and flow result. Each branch except REQUEST_SHOW_RIDE acts only on
        // RESULT_OK, and super is called last for any request code.
        switch (requestCode) {
            case REQUEST_CHOOSE_CITY:
                if (resultCode == RESULT_OK) {
                    // With this flag set, onResume does not relocate over the chosen city.
                    mapWidget.setIsChoosePoi(true);
                    // The chosen city arrives as a Parcelable extra; this case needs data to be
                    // present when the result is RESULT_OK.
                    BaiduCity city = data.getParcelableExtra("intent_object_city");
                    mapWidget.setCurrentCityForChooseCity(city);
                }
                break;
            case REQUEST_CHOOSE_START_POI:
                if (resultCode == RESULT_OK) {
                    // The same flag as in the city case, so the next onResume keeps the chosen
                    // start instead of relocating.
                    mapWidget.setIsChoosePoi(true);
                    PoiItem startLoc = data.getParcelableExtra("intent_object_poi");
                    mapWidget.setStartLoc(startLoc);
                    addressGroup.setStartLoc(startLoc);
                    // Stops the map from moving to the start once more on its next update.
                    mapWidget.setIsNeedMoveMapNextTime(false);
                    // Moves the map city along with the start. The city is looked up by name; if
                    // not found, a bare BaiduCity with only n set is made. g is then set to
                    // "longitude,latitude", e.g. 120.15 and 30.28 give "120.15,30.28".
                    if (!TextUtils.isEmpty(startLoc.getCityName())) {
                        BaiduCity city = BaiduCityListUtil.getCityByName(this, startLoc.getCityName());
                        if (city == null) {
                            city = new BaiduCity();
                            city.n = startLoc.getCityName();
                        }
                        city.g = startLoc.getLatLonPoint().getLongitude() + "," + startLoc.getLatLonPoint().getLatitude();
                        mapWidget.setCurrentCityForChoosePoi(city);
                    }
                }
                break;
            case REQUEST_CHOOSE_DEST_POI:
                if (resultCode == RESULT_OK) {
                    PoiItem destLoc = data.getParcelableExtra("intent_object_poi");
                    addressGroup.setDestLoc(destLoc);
                    mapWidget.setDestLoc(destLoc);
                }
                break;
            case REQUEST_CHANGE_DEST_POI:
                if (resultCode == RESULT_OK) {
                    // The result of the change-start chooser: the POI replaces the start through
                    // setChangeStartLoc rather than setStartLoc.
                    PoiItem startLoc = data.getParcelableExtra("intent_object_poi");
                    addressGroup.setStartLoc(startLoc);
                    mapWidget.setChangeStartLoc(startLoc);
                }
                break;
            case REQUEST_SHOW_RIDE:
                // Result code 5 with a destination still set means the driver cannot come: the
                // estimate is shown again with a popup offering a re-call with the same start,
                // destination, price and passenger, or a return to input mode. Any other result
                // goes back to input and clears the replacement passenger's mobile.
                if (resultCode == 5 && addressGroup.getDestLoc() != null) {
                    mapWidget.showResPoi();
                    CustomPopupWindow window = PopupWindowUtils.showMessagePop(this, drawerLayout, "温馨提示", "非常抱歉，司机行程发生改变无法前来接驾",
                            2, "重新叫车", "返回首页", false, false, null);
                    window.getContentView().findViewById(R.id.tv_pop_btn_ok).setOnClickListener(view -> {
                        mPresenter.callTaxi(addressGroup.getStartLoc(), addressGroup.getDestLoc(), addressGroup.getSetPrice(), addressGroup.getPassengerInfo());
                        window.dismiss();
                    });
                    window.getContentView().findViewById(R.id.tv_pop_btn_cancel).setOnClickListener(view -> {
                        mapWidget.changeMode(0);
                        changeMode(0);
                        window.dismiss();
                    });
                } else {
                    mapWidget.changeMode(0);
                    changeMode(0);
                    if (addressGroup.getPassengerInfo() != null) {
                        // With the mobile emptied, showResPoi shows the "choose passenger" text
                        // again instead of the old passenger.
                        addressGroup.getPassengerInfo().mobile = "";
                    }
                }

                // Runs after both branches. Mark price -1 means no mark-up chosen, which lets
                // initCallSuccess schedule the timed prompts on the next call; then the current
                // ride is polled.
                addressGroup.setMarkPrice(-1);
                addressGroup.setSetPrice(0);
                mPresenter.rideTaxiCurrent(true);
                break;
            case REQUEST_REPLACE_PASSENGER:
                if (resultCode == RESULT_OK) {
                    // This flow hands its data back through the "mmkv_ride" store rather than the
                    // result intent. Passenger, start and destination are each applied only when
                    // their JSON parses to non-null.
                    ReplacePassengerInfo info = GsonUtils.fromJson(MMKVUtil.getInstance("mmkv_ride").getString("intent_replace_passenger"), ReplacePassengerInfo.class);
                    if (info != null) {
                        setReplacePassenger(info);
                    }
                    mapWidget.setIsChoosePoi(true);
                    PoiItem start = GsonUtils.fromJson(MMKVUtil.getInstance("mmkv_ride").getString("mmkv_ride_start_poi"), PoiItem.class);
                    if (start != null) {
                        addressGroup.setStartLoc(start);
                        mapWidget.setStartLoc(start);
                    }
                    PoiItem dest = GsonUtils.fromJson(MMKVUtil.getInstance("mmkv_ride").getString("mmkv_ride_dest_poi"), PoiItem.class);
                    if (dest != null) {
                        addressGroup.setDestLoc(dest);
                        mapWidget.setDestLoc(dest);
                    }
                } else {
                    // A cancelled replace or appointment screen puts the panel back in ride mode
                    // 0.
                    addressGroup.changeRideMode(0);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.toolbar_left_icon, R.id.toolbar_right_icon, R.id.civ_user_head, R.id.tv_user_mobile,
            R.id.ll_points_count, R.id.iv_sign, R.id.lav_sign_in, R.id.ll_choose_city, R.id.iv_banner,
            R.id.ll_coupon_account, R.id.cv_sale_banner, R.id.iv_invite})
    public void onViewClicked(View view) {
        // Butter Knife routes all listed ids here. Head and mobile taps are bound but do nothing.
        switch (view.getId()) {
            case R.id.toolbar_left_icon:
                if (mapWidgetEventListener != null) {
                    // In input mode the left icon opens the drawer; in any other mode it acts as
                    // back and returns the map to POI input.
                    if (mapWidget.getMode() == 0) {
                        mapWidgetEventListener.onUserIconClicked();
                    }else {
                        mapWidget.showPoiInput();
                    }
                }
                break;
            case R.id.toolbar_right_icon:
                if (mapWidgetEventListener != null) {
                    mapWidgetEventListener.onActivityIconClicked();
                }
                break;
            case R.id.civ_user_head:
                break;
            case R.id.tv_user_mobile:
                break;
            case R.id.ll_points_count:
                // Web pages launched with REQUEST_CHOOSE_DEST_POI return into the destination
                // branch of onActivityResult, so a page that finishes with RESULT_OK and an
                // intent_object_poi extra sets the destination.
                startActivityForResult(new Intent(this, LocalLifeActivity.class).putExtra("url", "https://app.passenger.example/market/"), REQUEST_CHOOSE_DEST_POI);
                break;
            case R.id.iv_sign:
            case R.id.lav_sign_in:
                launchActivity(new Intent(this, LocalLifeActivity.class).putExtra("url", "https://app.passenger.example/market/signin"));
                break;
            case R.id.iv_banner:
                // Opens whatever bannerPointTo currently holds; setBannerAd may have replaced the
                // default.
                startActivityForResult(new Intent(this, LocalLifeActivity.class).putExtra("url", bannerPointTo), REQUEST_CHOOSE_DEST_POI);
                break;
            case R.id.ll_coupon_account:
                startActivity(new Intent(this, CouponListActivity.class));
                break;
            case R.id.cv_sale_banner:
                startActivityForResult(new Intent(this, LocalLifeActivity.class).putExtra("url", "https://app.passenger.example/team_activity/"), REQUEST_CHOOSE_DEST_POI);
                break;
            case R.id.ll_choose_city:
                if (mapWidgetEventListener != null) {
                    mapWidgetEventListener.onChooseCityClicked();
                }
                break;
            case R.id.iv_invite:
                launchActivity(new Intent(this, LocalLifeActivity.class).putExtra("url", "https://app.passenger.example/market/customerRecommended"));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapWidget.mapOnResume();
        mPresenter.setGlobalHandler();
        mPresenter.customerSalePriceReduction(0);
        mPresenter.getWalletInfo();
        mPresenter.getCustomerPoints();
        if (MMKVUtil.getInstance("index").getLong("indexActivityUnreadLastTime", 0) > MMKVUtil.getInstance("index").getLong("indexActivityReadLastTime", 0)) {
            mapWidget.setIconBadge(1, true);
            setIconBadge(1, true);
        } else {
            mPresenter.getActivityLastTime();
        }
        // The first resume checks the version, and each checkVersion branch except label 1 later
        // triggers a ride poll. After that, resumes poll directly.
        if (isFirstCheckVersion) {
            mPresenter.checkVersion();
        } else {
            mPresenter.rideTaxiCurrent(true);
        }

        // Uses the cached head, mobile and name. setUserInfo fetches from the server when any of
        // them is empty.
        setUserInfo(MMKVUtil.getInstance("account").getString("userHead", ""),
                MMKVUtil.getInstance("account").getString("mobile", ""),
                MMKVUtil.getInstance("account").getString("userName", ""));
        mPresenter.getCouponList();
        // Relocation is skipped once a city or POI was chosen, so returning from a chooser keeps
        // the chosen place. The flag is not cleared here.
        if (PermissionUtils.isGranted("LOCATION")) {
            if (!mapWidget.getIsChoosePoi()) {
                mapWidget.reLocate(0, 0);
            }
            if (!slidingDrawer.isTop()) {
                slidingDrawer.toBottom();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapWidget.mapOnPause();
    }

    @Override
    protected void onDestroy() {
        // Stops everything this activity scheduled: handler runnables, the circle timer and its
        // task, the map, and the waiting countdown.
        super.onDestroy();
        removeRunnable();
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mapWidget.mapOnDestroy();
        if (cdt != null) {
            cdt.cancel();
            cdt = null;
        }
    }

    /**
     * Hides the sign-in icons and the weather animation; used when entering the estimate view.
     */
    public void hideWeather() {
        activityPointOpen(false);
        lavWeather.pauseAnimation();
        lavWeather.setVisibility(View.GONE);
    }

    /**
     * Switches to the estimate view. It collapses the panel, stops locating, locks the drawer,
     * replaces mPop with the estimate popup, requests the price, covers the popup with a skeleton
     * until setEstimatePrice, hides the top banner and right icons, removes the map margins,
     * requests the reduction for the chosen time, and fits start and destination on screen. Both
     * start and destination must be set, because their coordinates are read.
     */
    public void showResPoi() {
        hideWeather();
        if (slidingDrawer.isTop()) {
            slidingDrawer.toBottom();
        }
        stopLocate();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        if (mPop != null) {
            mPop.dismiss();
        }
        mPop = PopupWindowUtils.showRidePop(false, this, drawerLayout, R.layout.pop_wait_call_bottom, view -> {
            //设置预约时间
            if (addressGroup.getChosenTime() != 0) {
                SpanUtils.with((TextView) view.findViewById(R.id.tv_appoint_time))
                        .append(LocalUtil.formatDate(addressGroup.getChosenTime()))
                        .setForegroundColor(ContextCompat.getColor(Main2Activity.this, R.color.dark_text))
                        .setBackgroundColor(ContextCompat.getColor(Main2Activity.this, R.color.background_text))
                        .create();
            }
            //设置加价金额
            if (addressGroup.getSetPrice() != 0) {
                SpanUtils.with((TextView) view.findViewById(R.id.tv_price_mark_up_text))
                        .append("调度费")
                        .setBackgroundColor(ContextCompat.getColor(Main2Activity.this, R.color.background_text))
                        .create();
                SpanUtils.with((TextView) view.findViewById(R.id.tv_price_mark_up))
                        .append("+" + addressGroup.getSetPrice() + "元")
                        .setBackgroundColor(ContextCompat.getColor(Main2Activity.this, R.color.background_text))
                        .create();
                view.findViewById(R.id.tv_price_mark_up).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.tv_price_mark_up).setVisibility(View.GONE);
            }
            // Shows the replacement passenger only when one with a non-empty mobile is set,
            // otherwise the choose-passenger prompt.
            if (addressGroup.getPassengerInfo() != null && !TextUtils.isEmpty(addressGroup.getPassengerInfo().mobile)) {
                SpanUtils.with((TextView) view.findViewById(R.id.tv_replace_one))
                        .append(LocalUtil.formatPassengerInfo(addressGroup.getPassengerInfo(), false))
                        .setForegroundColor(ContextCompat.getColor(Main2Activity.this, R.color.dark_text))
                        .setBackgroundColor(ContextCompat.getColor(Main2Activity.this, R.color.background_text))
                        .create();
            } else {
                SpanUtils.with((TextView) view.findViewById(R.id.tv_replace_one))
                        .append("选择乘车人")
                        .setForegroundColor(ContextCompat.getColor(Main2Activity.this, R.color.normal_text_color))
                        .create();
            }
            // callTaxi may block the call and show the existing-order popup instead.
            view.findViewById(R.id.rtv_btn_call).setOnClickListener(v -> {
                callTaxi();
            });
            view.findViewById(R.id.cv_locate).setOnClickListener(v -> {
                // Refits both points. The bottom padding is the popup's measured height minus 75
                // dp, e.g. a 600 px popup at density 2 gives 600 - 150 = 450 px, keeping the route
                // above the popup.
                mapWidget.moveMapToPointWithBundle(CameraUpdateFactory.newLatLngBoundsRect(new LatLngBounds.Builder()
                                .include(LocalUtil.pointConvert(addressGroup.getStartLoc().getLatLonPoint()))
                                .include(LocalUtil.pointConvert(addressGroup.getDestLoc().getLatLonPoint()))
                                .build(),
                        SizeUtils.dp2px(75),
                        SizeUtils.dp2px(160),
                        SizeUtils.dp2px(75),
                        mPop.getContentView().getMeasuredHeight() - SizeUtils.dp2px(75)
                ));
            });
            // Switches to appointment mode and opens the time picker. The chosen time then reopens
            // this popup through onChosenTime.
            view.findViewById(R.id.ll_appoint_time).setOnClickListener(v -> {
                addressGroup.changeRideMode(1);
                mPop.dismiss();
                addressGroup.chooseTime();
            });
            // Switches to replace-passenger mode; the same launch as onChosenPassenger.
            view.findViewById(R.id.ll_replace_one).setOnClickListener(v -> {
                addressGroup.changeRideMode(2);
                Intent intent = new Intent(this, ReplaceCallActivity.class);
                intent.putExtra("intent_replace_passenger", GsonUtils.toJson(addressGroup.getPassengerInfo()));
                intent.putExtra("intent_object_poi", GsonUtils.toJson(addressGroup.getStartLoc()));
                intent.putExtra("intent_location", mapWidget.getPointerLatlng());
                intent.putExtra("intent_object_city", GsonUtils.toJson(mapWidget.getCurrentCityEntity()));
                launchActivityForResult(intent, REQUEST_REPLACE_PASSENGER);
            });
            // Closes the popup and opens the price picker; onChosenPrice reopens it with the new
            // mark-up.
            view.findViewById(R.id.ll_price_mark_up).setOnClickListener(v -> {
                mPop.dismiss();
                addressGroup.choosePrice();
            });
        });
        if (skeletonScreen == null) {
            hideSkeletonScreen = false;
        }

        //查询预估价格
        mPresenter.estimatePrice(addressGroup.getStartLoc(), addressGroup.getDestLoc());

        // The skeleton layout overlays the popup content until setEstimatePrice hides it.
        skeletonScreen = Skeleton.bind(mPop.getContentView())
                .load(R.layout.pop_wait_call_bottom_skeleton)
                .color(R.color.skeleton_shimmer_color)
                .angle(10)
                .duration(1500)
                .show();
        rlAdTop.setVisibility(View.GONE);
        toolbarRightIcon.setVisibility(View.GONE);
        toolbarRightIcon2.setVisibility(View.GONE);
        toolbarLeftIcon.setVisibility(View.VISIBLE);
        ivToolbarLeftIcon2.setVisibility(View.VISIBLE);
        ivToolbarLeftIcon.setVisibility(View.GONE);
        // Zero margins make the map card full width in estimate mode; backToInput and the back key
        // restore 10 dp margins.
        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) rrlMap.getLayoutParams();
        llp.leftMargin = 0;
        llp.rightMargin = 0;
        rrlMap.setLayoutParams(llp);
        // Fetches the reduction matching the chosen time (0 for realtime), which
        // setCustomerSalePriceReduction merges and shows in the popup.
        mPresenter.customerSalePriceReduction(addressGroup.getChosenTime());
        hideSkeletonScreen = false;
        // INVISIBLE rather than GONE keeps the panel's layout space.
        slidingDrawer.setVisibility(View.INVISIBLE);
        // If the popup has not been laid out yet, it is measured with unspecified specs so the
        // height used for the bottom padding below is not 0.
        if (mPop.getContentView().getMeasuredHeight() == 0) {
            mPop.getContentView().measure(0, 0);
        }
        mapWidget.moveMapToPointWithBundle(CameraUpdateFactory.newLatLngBoundsRect(new LatLngBounds.Builder()
                        .include(LocalUtil.pointConvert(addressGroup.getStartLoc().getLatLonPoint()))
                        .include(LocalUtil.pointConvert(addressGroup.getDestLoc().getLatLonPoint()))
                        .build(),
                SizeUtils.dp2px(75),
                SizeUtils.dp2px(160),
                SizeUtils.dp2px(75),
                mPop.getContentView().getMeasuredHeight() - SizeUtils.dp2px(75)
        ));
    }

    /**
     * Returns to address input. It dismisses the popup, clears start and destination in both
     * widgets, restarts locating and unlocks the drawer. cvContent is hidden now and shown again
     * by a one-shot layout listener on the next global layout of rlAdTop, which removes itself
     * after the first call.
     */
    public void backToInput() {
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
        }
        rlAdTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtils.e("onGlobalLayout");
                cvContent.setVisibility(View.VISIBLE);
                rlAdTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        slidingDrawer.setVisibility(View.VISIBLE);
        mapWidget.setStartLoc(null);
        addressGroup.setStartLoc(null);
        mapWidget.setDestLoc(null);
        addressGroup.setDestLoc(null);
        startLocate();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        cvContent.setVisibility(View.GONE);
        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) rrlMap.getLayoutParams();
        // The margins are changed on the existing LayoutParams object only; onKeyDown, by
        // contrast, also calls setLayoutParams.
        llp.leftMargin = SizeUtils.dp2px(10);
        llp.rightMargin = SizeUtils.dp2px(10);
        rlAdTop.setVisibility(View.VISIBLE);
        toolbarRightIcon.setVisibility(View.VISIBLE);
        toolbarLeftIcon.setVisibility(View.VISIBLE);
        ivToolbarLeftIcon.setVisibility(View.VISIBLE);
        ivToolbarLeftIcon2.setVisibility(View.GONE);
    }

    /**
     * Any empty cached value makes it fetch the user from the server, and the answer arrives in
     * setUserInfo(User). Otherwise the mobile is shown masked through LocalUtil.replaceByStar and
     * the avatar is loaded.
     */
    public void setUserInfo(String avatar, String mobile, String name){
        if (TextUtils.isEmpty(avatar) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(name)) {
            mPresenter.getUser();
        } else {
            tvUserMobile.setText(LocalUtil.replaceByStar(mobile));
            mPresenter.showImage(avatar, civUserHead);
        }
    }

    /**
     * Always stores the passenger. In estimate mode (mode 1) it also rewrites the passenger line
     * of the open popup, and the appointment time when the passenger info carries a time greater
     * than 0.
     */
    public void setReplacePassenger(ReplacePassengerInfo info) {
        addressGroup.setPassengerInfo(info);
        if (mapWidget.getMode() == 1) {
            if (mPop != null && mPop.getContentView().findViewById(R.id.tv_replace_one) != null) {
                SpanUtils.with(mPop.getContentView().findViewById(R.id.tv_replace_one))
                        .append(LocalUtil.formatPassengerInfo(addressGroup.getPassengerInfo(), false))
                        .setForegroundColor(ContextCompat.getColor(Main2Activity.this, R.color.dark_text))
                        .setBackgroundColor(ContextCompat.getColor(Main2Activity.this, R.color.background_text))
                        .create();
            }
            if (mPop != null && mPop.getContentView().findViewById(R.id.tv_appoint_time) != null) {
                if (info.chosenTime > 0) {
                    SpanUtils.with(mPop.getContentView().findViewById(R.id.tv_appoint_time))
                            .append(LocalUtil.formatDate(info.chosenTime))
                            .setForegroundColor(ContextCompat.getColor(this, R.color.dark_text))
                            .setBackgroundColor(ContextCompat.getColor(this, R.color.background_text))
                            .create();
                }
            }
        }
    }

    /**
     * Blocks a second order of the same kind. A realtime call (chosen time 0) checks the cached
     * realtime ride id, and an appointment checks the cached appointment id. A non-zero id shows a
     * popup that can open that ride, and no call is made.
     */
    public void callTaxi() {
        if (addressGroup.getChosenTime() == 0) {
            long oid = MMKVUtil.getInstance("current").getLong("current_realtime", 0);
            if (oid != 0) {
                CustomPopupWindow window = PopupWindowUtils.showMessagePop(this, drawerLayout, "温馨提示",
                        "您有一个订单正在进行中，请完成此订单后重新叫单", 2, "查看详情", "返回首页",
                        false, false, null);
                window.getContentView().findViewById(R.id.tv_pop_btn_ok).setOnClickListener(view1 -> {
                    mPresenter.rideTaxiRide(oid);
                    window.dismiss();
                });
                window.getContentView().findViewById(R.id.tv_pop_btn_cancel).setOnClickListener(view2 -> {
                    window.dismiss();
                });
                return;
            }
        } else {
            long oid = MMKVUtil.getInstance("current").getLong("current_appointment", 0);
            if (oid != 0) {
                CustomPopupWindow window = PopupWindowUtils.showMessagePop(this, drawerLayout, "温馨提示",
                        "您有一个订单正在进行中，请完成此订单后重新预约", 2, "查看详情", "返回首页",
                        false, false, null);
                window.getContentView().findViewById(R.id.tv_pop_btn_ok).setOnClickListener(view1 -> {
                    mPresenter.rideTaxiRide(oid);
                    window.dismiss();
                });
                window.getContentView().findViewById(R.id.tv_pop_btn_cancel).setOnClickListener(view2 -> {
                    window.dismiss();
                });
                return;
            }
        }
        mPresenter.callTaxi(addressGroup.getStartLoc(), addressGroup.getDestLoc(), addressGroup.getSetPrice(), addressGroup.getPassengerInfo());
    }

    /**
     * Server answer to getUser; shows the masked mobile number and loads the avatar.
     */
    @Override
    public void setUserInfo(User userEntity) {
        tvUserMobile.setText(LocalUtil.replaceByStar(userEntity.mobileNumber));
        mPresenter.showImage(userEntity.avatarUrl, civUserHead);
    }

    /**
     * Hides the whole left toolbar icon; changeMode(0) and backToInput show it again.
     */
    public void hideBackButton() {
        toolbarLeftIcon.setVisibility(View.GONE);
    }

    /**
     * Type 0 is the left icon and type 1 the right icon. In this code a badge number of -1 shows a
     * plain dot and 0 hides it. A new badge is created and shown in any mode, but an existing one
     * is re-shown only in mode 0.
     */
    public void setIconBadge(int type, boolean showDot) {
        if (type == 0) {
            if (showDot) {
                if (leftBadge == null) {
                    leftBadge = new QBadgeView(getApplicationContext())
                            .bindTarget(findViewById(R.id.cv_toolbar_left_icon))
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeNumber(-1);
                } else if (currentMode == 0) {
                    leftBadge.setBadgeNumber(-1);
                }
            } else {
                // Hiding the left dot also drops the badge, so the next show creates a new one.
                // The right badge is kept and reused.
                if (leftBadge != null) {
                    leftBadge.setBadgeNumber(0);
                    leftBadge = null;
                }
            }
        } else if (type == 1) {
            if (showDot) {
                if (rightBadge == null) {
                    rightBadge = new QBadgeView(getApplicationContext())
                            .bindTarget(findViewById(R.id.cv_toolbar_right_icon))
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgeNumber(-1);
                } else if (currentMode == 0) {
                    rightBadge.setBadgeNumber(-1);
                }
            } else {
                if (rightBadge != null) {
                    rightBadge.setBadgeNumber(0);
                }
            }
        }
    }

    /**
     * Mode 0 restores the input toolbar and re-shows a left dot that changeMode hid. Any other
     * mode swaps in the back icon, hides both right icons and hides a visible left dot, so it
     * reappears on return.
     */
    public void changeMode(int mode) {
        currentMode = mode;
        if (mode == 0) {
            toolbarRightIcon.setVisibility(View.VISIBLE);
            toolbarLeftIcon.setVisibility(View.VISIBLE);
            ivToolbarLeftIcon.setVisibility(View.VISIBLE);
            ivToolbarLeftIcon2.setVisibility(View.GONE);
            if (leftBadge != null && leftBadge.getBadgeNumber() == 0) {
                leftBadge.setBadgeNumber(-1);
            }
        } else {
            toolbarRightIcon.setVisibility(View.GONE);
            toolbarRightIcon2.setVisibility(View.GONE);
            toolbarLeftIcon.setVisibility(View.VISIBLE);
            ivToolbarLeftIcon2.setVisibility(View.VISIBLE);
            ivToolbarLeftIcon.setVisibility(View.GONE);
            if (leftBadge != null && leftBadge.getBadgeNumber() == -1) {
                leftBadge.setBadgeNumber(0);
            }
        }
    }

    /**
     * Waiting countdown started in initCallSuccess and restarted after a mark-up; onDestroy
     * cancels it.
     */
    private CountDownTimer cdt;

    @Override
    public void initCallSuccess() {
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
        }
        mapWidget.hideBackButton();
        hideBackButton();
        mPresenter.setIsWaiting(true);
        mPop = PopupWindowUtils.showRidePop(false, this, drawerLayout, R.layout.pop_wait_ride_bottom, view -> {
            waitrideView = view;
            // Ticks each second for 30 s, showing the whole seconds left through integer division,
            // e.g. 29500 ms shows "29秒". onFinish is empty, so the last shown value stays.
            cdt = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (waitrideView != null) {
                        ((TextView) waitrideView.findViewById(R.id.tv_wait_time)).setTextColor(Color.parseColor("#262626"));
                        ((TextView) waitrideView.findViewById(R.id.tv_wait_time)).setText((millisUntilFinished / 1000) + "秒");
                    }
                }

                @Override
                public void onFinish() {

                }
            }.start();
            ((LottieAnimationView) view.findViewById(R.id.mark_up_animateview)).setSpeed(0.4f);
            view.findViewById(R.id.rtv_btn_cancel).setOnClickListener(v -> {
                // Cancels the appointment if a time was chosen (and clears that time), otherwise
                // the realtime call. The false argument means no re-call, so cancelCallSuccess
                // returns to input.
                if (addressGroup.getChosenTime() != 0) {
                    mPresenter.cancelAppoint(false);
                    addressGroup.setChosenTime(0);
                } else {
                    mPresenter.cancelRealtimeCall(false);
                }
                // Resets mark-up state and stops the prompts right away, without waiting for the
                // cancel answer.
                addressGroup.setMarkPrice(-1);
                addressGroup.setSetPrice(0);
                removeRunnable();
            });
            view.findViewById(R.id.rtv_mark_up_price).setOnClickListener(v -> {
                // Cancelling the picker sets the mark price to 0, which is neither "none" (-1) nor
                // a real amount, so the submit check fails and the next initCallSuccess will not
                // schedule prompts.
                CustomPopupWindow page = PopupWindowUtils.showMarkUpPrice(this, drawerLayout, R.layout.pop_mark_up_price);
                page.getContentView().findViewById(R.id.tv_mark_price_cancel).setOnClickListener(ivs -> {
                    addressGroup.setMarkPrice(0);
                    page.dismiss();
                });
                page.getContentView().findViewById(R.id.tv_mark_price_submit).setOnClickListener(evs -> {
                    // A positive mark price cancels the current call with the re-call flag, so
                    // cancelCallSuccess places a new call with the extra fee. The summary shows
                    // set price plus mark price, e.g. 5 + 10 = "+15元". The countdown restarts and
                    // the three prompts are rescheduled from zero.
                    if (addressGroup.getMarkPrice() > 0) {
                        if (addressGroup.getChosenTime() == 0) {
                            mPresenter.cancelRealtimeCall(true);
                        } else {
                            mPresenter.cancelAppoint(true);
                        }
                        view.findViewById(R.id.show_mark_up).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.tv_mark_up_price).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.rtv_mark_up_desc).setVisibility(View.GONE);
                        view.findViewById(R.id.rtv_mark_up_price).setVisibility(View.GONE);
                        SpanUtils.with(view.findViewById(R.id.tv_mark_up_price))
                                .append("您已添加调度费")
                                .setForegroundColor(ContextCompat.getColor(Main2Activity.this, R.color.dark_text))
                                .append("+" + (addressGroup.getSetPrice() + (addressGroup.getMarkPrice() > 0 ? addressGroup.getMarkPrice() : 0)) + "元")
                                .setForegroundColor(Color.parseColor("#FF9139"))
                                .create();
                        page.dismiss();
                        //重新开始计时
                        cdt.start();
                        removeRunnable();
                        mHandler.postDelayed(onemarkUpRunnable, 20000);
                        mHandler.postDelayed(twomarkUpRunnable, 30000);
                        mHandler.postDelayed(threemarkUpRunnable, 80 * 1000);
                    } else {
                        showMessage("请选择加价金额");
                    }
                });
                // The 5, 10 and 15 options each store their amount and light up only their own
                // icon.
                page.getContentView().findViewById(R.id.ll_mark_up_5).setOnClickListener(evs -> {
                    addressGroup.setMarkPrice(5);
                    ((ImageView) page.getContentView().findViewById(R.id.iv_mark_up_5)).setImageResource(R.drawable.svg_mark_price_5_icon_light);
                    ((ImageView) page.getContentView().findViewById(R.id.iv_mark_up_10)).setImageResource(R.drawable.svg_mark_price_10_icon_gray);
                    ((ImageView) page.getContentView().findViewById(R.id.iv_mark_up_15)).setImageResource(R.drawable.svg_mark_price_15_icon_gray);
                });
                page.getContentView().findViewById(R.id.ll_mark_up_10).setOnClickListener(evs -> {
                    addressGroup.setMarkPrice(10);
                    ((ImageView) page.getContentView().findViewById(R.id.iv_mark_up_5)).setImageResource(R.drawable.svg_mark_price_5_icon_gray);
                    ((ImageView) page.getContentView().findViewById(R.id.iv_mark_up_10)).setImageResource(R.drawable.svg_mark_price_10_icon_light);
                    ((ImageView) page.getContentView().findViewById(R.id.iv_mark_up_15)).setImageResource(R.drawable.svg_mark_price_15_icon_gray);
                });
                page.getContentView().findViewById(R.id.ll_mark_up_15).setOnClickListener(evs -> {
                    addressGroup.setMarkPrice(15);
                    ((ImageView) page.getContentView().findViewById(R.id.iv_mark_up_5)).setImageResource(R.drawable.svg_mark_price_5_icon_gray);
                    ((ImageView) page.getContentView().findViewById(R.id.iv_mark_up_10)).setImageResource(R.drawable.svg_mark_price_10_icon_gray);
                    ((ImageView) page.getContentView().findViewById(R.id.iv_mark_up_15)).setImageResource(R.drawable.svg_mark_price_15_icon_light);
                });
            });
            // A popup opened after any mark-up (set price non-zero or mark price above 0) shows
            // the fee summary instead of the mark-up button.
            if (addressGroup.getSetPrice() != 0 || addressGroup.getMarkPrice() > 0) {
                view.findViewById(R.id.rtv_mark_up_price).setVisibility(View.GONE);
                view.findViewById(R.id.rtv_mark_up_desc).setVisibility(View.GONE);
                view.findViewById(R.id.show_mark_up).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_mark_up_price).setVisibility(View.VISIBLE);
                SpanUtils.with(view.findViewById(R.id.tv_mark_up_price))
                        .append("您已添加调度费")
                        .setForegroundColor(ContextCompat.getColor(Main2Activity.this, R.color.dark_text))
                        .append("+" + (addressGroup.getSetPrice() + (addressGroup.getMarkPrice() > 0 ? addressGroup.getMarkPrice() : 0)) + "元")
                        .setForegroundColor(Color.parseColor("#FF9139"))
                        .create();
            } else {
                view.findViewById(R.id.rtv_mark_up_price).setVisibility(View.VISIBLE);
                view.findViewById(R.id.rtv_mark_up_desc).setVisibility(View.VISIBLE);
            }
            // Recentres on the pickup point at zoom 17.
            view.findViewById(R.id.cv_locate).setOnClickListener(v -> {
                        mapWidget.moveMapToPointWithBundle(CameraUpdateFactory.newLatLngZoom(LocalUtil.pointConvert(addressGroup.getStartLoc().getLatLonPoint()), 17f));
            });
            //启动调价规则
            if (addressGroup.getMarkPrice() == -1) {
                mHandler.postDelayed(onemarkUpRunnable, 20000);
                mHandler.postDelayed(twomarkUpRunnable, 30000);
                mHandler.postDelayed(threemarkUpRunnable, 80 * 1000);
            }
        });
        // Circle centred on the start, with a 5 m radius and a transparent stroke. CircleTask
        // animates it on the timer thread.
        Circle circle = mapWidget.addCircle(new CircleOptions()
                .center(LocalUtil.pointConvert(addressGroup.getStartLoc().getLatLonPoint()))
                .fillColor(0x64FFDAB9)
                .strokeColor(0x00FFDAB9)
                .radius(5)
        );

        // Only one circle animation runs at a time: the previous task is cancelled before a new
        // one is scheduled.
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mTimerTask = new LocalUtil.CircleTask(circle, 2000);
        // onDestroy cancels and nulls the timer, and a cancelled Timer cannot schedule new tasks,
        // so a null timer is replaced here.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        // No initial delay, then every 30 ms.
        mTimer.schedule(mTimerTask, 0, 30);

        // The first poll runs after 9999 ms, and searchCurrentRide then reposts itself.
        mHandler.postDelayed(searchCurrentRide, 9999);
        mapWidget.moveMapToPointWithBundle(CameraUpdateFactory.newLatLngZoom(LocalUtil.pointConvert(addressGroup.getStartLoc().getLatLonPoint()), 17f));
    }

    @Override
    public void cancelCallSuccess(boolean isAddPriceReCall) {
        Timber.e("recall: isAddPriceReCall: " + isAddPriceReCall);
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
        }
        if (!isAddPriceReCall) {
            mapWidget.showPoiInput();
            showMessage("订单已取消");
        } else {
            mPresenter.callTaxi(addressGroup.getStartLoc(), addressGroup.getDestLoc(),
                    (addressGroup.getMarkPrice() > 0 ? addressGroup.getMarkPrice() : 0) + addressGroup.getSetPrice(),
                    addressGroup.getPassengerInfo(), true);
        }
    }

    /**
     * 每10秒查询一次当前行程
     */
    private Runnable searchCurrentRide = new Runnable() {
        @Override
        public void run() {
            Timber.e("searchCurrentRide: SB Option");
            mPresenter.rideTaxiCurrent(true);
            mHandler.postDelayed(searchCurrentRide, 10000);
        }
    };

    @Override
    public void launchActivityForResult(Intent intent, int requestCode) {
        this.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startLocate() {
        mapWidget.startLocate();
    }

    @Override
    public void stopLocate() {
        mapWidget.stopLocate();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setEstimatePrice(ResponseEntity.EstimatePrice price) {
        // Caches the estimate, then fills the fee line: the price when it can be estimated, or the
        // meter notice. The reduction line uses the realtime part for realtime rides and the
        // appointment part for appointments, and is hidden when neither applies. Any exception is
        // printed and swallowed, and that also skips hiding the skeleton.
        try {
            if (price != null) {
                estimatePrice = price;
                if (price.canEstimate) {
                    //可预估价格
                    if (mPop.getContentView().findViewById(R.id.rtv_except_fee) != null) {
                        ((RTextView) mPop.getContentView().findViewById(R.id.rtv_except_fee)).setText(" 预估车费" + price.price + "元");
                        ((RTextView) mPop.getContentView().findViewById(R.id.rtv_except_fee)).setTextColor(Color.parseColor("#333333"));
                    }
                } else {
                    //不可预估价格
                    if (mPop.getContentView().findViewById(R.id.rtv_except_fee) != null) {
                        ((RTextView) mPop.getContentView().findViewById(R.id.rtv_except_fee)).setText("以车辆打表计价为准");
                        ((RTextView) mPop.getContentView().findViewById(R.id.rtv_except_fee)).setTextColor(Color.parseColor("#7A7C82"));
                    }
                }
                if (reduce != null) {
                    if (reduce.realtime != null && reduce.realtime.hasReduction && addressGroup.getChosenTime() == 0) {
                        //实时单
                        if (mPop.getContentView().findViewById(R.id.tv_except_reduction) != null) {
                            ((TextView) mPop.getContentView().findViewById(R.id.tv_except_reduction)).setText(LocalUtil.formatPriceReduction(reduce.realtime.reductionAmount));
                        }
                    } else if (reduce.appointment != null && reduce.appointment.hasReduction && addressGroup.getChosenTime() != 0) {
                        //预约单
                        if (mPop.getContentView().findViewById(R.id.tv_except_reduction) != null) {
                            ((TextView) mPop.getContentView().findViewById(R.id.tv_except_reduction)).setText(LocalUtil.formatPriceReduction(reduce.appointment.reductionAmount));
                        }
                    } else {
                        if (mPop.getContentView().findViewById(R.id.tv_except_reduction) != null) {
                            mPop.getContentView().findViewById(R.id.tv_except_reduction).setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (mPop.getContentView().findViewById(R.id.tv_except_reduction) != null) {
                        mPop.getContentView().findViewById(R.id.tv_except_reduction).setVisibility(View.GONE);
                    }
                }
            } else {
                //不可预估价格
                if (mPop.getContentView().findViewById(R.id.rtv_except_fee) != null) {
                    ((RTextView) mPop.getContentView().findViewById(R.id.rtv_except_fee)).setText(" 以车辆打表计价为准");
                    ((RTextView) mPop.getContentView().findViewById(R.id.rtv_except_fee)).setTextColor(Color.parseColor("#7A7C82"));
                }
                if (mPop.getContentView().findViewById(R.id.tv_except_reduction) != null) {
                    mPop.getContentView().findViewById(R.id.tv_except_reduction).setVisibility(View.GONE);
                }
            }
            if (skeletonScreen != null) {
                skeletonScreen.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSBCoupon(SBOuter.SBCouponSBOuter coupons) {
        // Rebuilds the drawer coupon list from scratch each time; a null or empty list hides the
        // container.
        if (coupons == null || coupons.couponList.size() == 0) {
            llCoupons.setVisibility(View.GONE);
        } else {
            llCoupons.setVisibility(View.VISIBLE);
            llCoupons.removeAllViews();
            for (SBCoupon coupon : coupons.couponList) {
                CardView couponView = (CardView) LayoutInflater.from(this).inflate(R.layout.item_mixed_coupons, llCoupons, false);
                ((TextView) couponView.findViewById(R.id.tv_mix_coupon_name)).setText(coupon.name);
                ((TextView) couponView.findViewById(R.id.tv_mix_coupon_amount)).setText("价值￥" + coupon.ruleInfo.digit);
                mPresenter.showImage(coupon.iconImageUrl, (ImageView) couponView.findViewById(R.id.iv_mix_coupon));
                couponView.findViewById(R.id.rrl_coupon_good).setOnClickListener(view -> {
                    // Exchange is requested only for coupons marked exchangeable; others show the
                    // not-enough-points message.
                    if (coupon.canExchange) {
                        mPresenter.exchangeCoupon(coupon);
                    } else {
                        showMessage("您的积分不足无法兑换");
                    }
                });
                // Cost text depends on the trade method, e.g. mix with 100 points and 2 yuan gives
                // "100积分+2元". Other methods leave the cost text unset.
                if (coupon.tradeMethod == EnumEntity.TradeMethod.point) {
                    ((TextView) couponView.findViewById(R.id.tv_mix_coupon_cost)).setText(String.format("%s积分", coupon.unitPoint));
                } else if (coupon.tradeMethod == EnumEntity.TradeMethod.money) {
                    ((TextView) couponView.findViewById(R.id.tv_mix_coupon_cost)).setText(String.format("%s元", coupon.unitPrice));
                } else if (coupon.tradeMethod == EnumEntity.TradeMethod.mix) {
                    ((TextView) couponView.findViewById(R.id.tv_mix_coupon_cost)).setText(String.format("%s积分+%s元", coupon.unitPoint, coupon.unitPrice));
                }
                llCoupons.addView(couponView);
                // The detail button's enabled state and label follow canExchange, independently of
                // the card click above.
                couponView.findViewById(R.id.rtv_checkout_coupon_detail).setEnabled(coupon.canExchange);
                ((TextView) couponView.findViewById(R.id.rtv_checkout_coupon_detail)).setText(coupon.canExchange ? "积分兑换" : "积分不足");
            }
        }
    }

    @Override
    public void setCurrentCityOpened(boolean opened) {
        // Passes the server's opened flag to the map; onCityChanged reads it back through
        // getIsCityOpened.
        mapWidget.setCityOpened(opened);
    }

    @Override
    public void checkVersion(ResponseEntity.Version version) {
        if (version != null) {
            String apkUrl = version.newVersion;
            MMKVUtil.getInstance("version").put("versionNew", apkUrl);
            switch (version.label) {
                case 3:
                    long currentTimeMillis = System.currentTimeMillis();
                    // The reminder reappears only if more than 60480000 ms have passed since the
                    // stored versionTip time; otherwise only the ride poll runs.
                    if (currentTimeMillis - MMKVUtil.getInstance("version").getLong("versionTip", 0) > 60480000L) {
                        mPop = PopupWindowUtils.showVersionTipPop(this, drawerLayout, version, view -> {
                            view.findViewById(R.id.iv_version_tip_close).setOnClickListener(v -> {
                                mPop.dismiss();
                            });
                            view.findViewById(R.id.btn_update_version).setOnClickListener(v -> {
                                view.findViewById(R.id.btn_update_version).setVisibility(View.GONE);
                                view.findViewById(R.id.ll_download).setVisibility(View.VISIBLE);
                                // The download starts immediately, and the tips text can start it
                                // again.
                                view.findViewById(R.id.tv_download_tips).setOnClickListener(updateApk -> {
                                    LocalUtil.updateApk(Main2Activity.this, apkUrl,
                                            view.findViewById(R.id.tv_download_info),
                                            view.findViewById(R.id.pb_download),
                                            view.findViewById(R.id.tv_download_tips));
                                });
                                LocalUtil.updateApk(Main2Activity.this, apkUrl,
                                        view.findViewById(R.id.tv_download_info),
                                        view.findViewById(R.id.pb_download),
                                        view.findViewById(R.id.tv_download_tips));
                            });
                        });
                        // Dismissing the reminder stores the time it was shown as the new
                        // versionTip.
                        mPop.setOnDismissListener(() -> {
                            mPresenter.rideTaxiCurrent(true);
                            MMKVUtil.getInstance("version").remove("versionTip");
                            MMKVUtil.getInstance("version").put("versionTip", currentTimeMillis);
                        });
                    } else {
                        mPresenter.rideTaxiCurrent(false);
                    }
                    break;
                case 2:
                    if (!isFromShowRide) {
                        mPop = PopupWindowUtils.showVersionTipPop(this, drawerLayout, version, view -> {
                            view.findViewById(R.id.iv_version_tip_close).setOnClickListener(v -> {
                                mPop.dismiss();
                            });
                            view.findViewById(R.id.btn_update_version).setOnClickListener(v -> {
                                view.findViewById(R.id.btn_update_version).setVisibility(View.GONE);
                                view.findViewById(R.id.ll_download).setVisibility(View.VISIBLE);
                                view.findViewById(R.id.tv_download_tips).setOnClickListener(updateApk -> {
                                    LocalUtil.updateApk(Main2Activity.this, apkUrl,
                                            view.findViewById(R.id.tv_download_info),
                                            view.findViewById(R.id.pb_download),
                                            view.findViewById(R.id.tv_download_tips));
                                });
                                LocalUtil.updateApk(Main2Activity.this, apkUrl,
                                        view.findViewById(R.id.tv_download_info),
                                        view.findViewById(R.id.pb_download),
                                        view.findViewById(R.id.tv_download_tips));
                            });
                        });
                        // Only the label 2 popup has its background drawable cleared.
                        mPop.setBackgroundDrawable(null);
                        mPop.setOnDismissListener(() -> {
                            mPresenter.rideTaxiCurrent(true);
                        });
                    } else {
                        mPresenter.rideTaxiCurrent(true);
                    }
                    break;
                case 1:
                    mPop = PopupWindowUtils.showVersionTipPop(this, drawerLayout, version, view -> {
                        view.findViewById(R.id.iv_version_tip_close).setVisibility(View.GONE);
                        view.findViewById(R.id.btn_update_version).setOnClickListener(v -> {
                            view.findViewById(R.id.btn_update_version).setVisibility(View.GONE);
                            view.findViewById(R.id.ll_download).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.tv_download_tips).setOnClickListener(updateApk -> {
                                LocalUtil.updateApk(Main2Activity.this, apkUrl,
                                        view.findViewById(R.id.tv_download_info),
                                        view.findViewById(R.id.pb_download),
                                        view.findViewById(R.id.tv_download_tips));
                            });
                            LocalUtil.updateApk(Main2Activity.this, apkUrl,
                                    view.findViewById(R.id.tv_download_info),
                                    view.findViewById(R.id.pb_download),
                                    view.findViewById(R.id.tv_download_tips));
                            // Set only after the update button is tapped. It returns true for back
                            // key events on the content view, so they are consumed there.
                            view.setOnKeyListener((dialog, keyCode, event) -> event.getKeyCode() == KeyEvent.KEYCODE_BACK);
                        });
                    });
                    break;
                default:
                    mPresenter.rideTaxiCurrent(false);
                    break;
            }
        } else {
            mPresenter.rideTaxiCurrent(false);
        }
        // Cleared on every path, so later resumes skip the version check.
        isFirstCheckVersion = false;
    }

    @Override
    public void addAroundTaxi(List<ResponseEntity.AroundTaxiInfo> data) {
        if (data == null || data.size() == 0 || addressGroup.getStartLoc() == null) {
            runOnUiThread(() -> mapWidget.setExceptTime(0));
        } else {
            int exceptDriverPickUpTime = mapWidget.exceptTimeOnDistance(new LatLng(Double.parseDouble(data.get(0).lastLocate.split(",")[1]), Double.parseDouble(data.get(0).lastLocate.split(",")[0])));
            runOnUiThread(() -> mapWidget.setExceptTime(exceptDriverPickUpTime));
        }
        mapWidget.addCarsOnMap(data);
    }

    @Override
    public void removeRunnable() {
        if (mHandler != null) {
            mHandler.removeCallbacks(searchCurrentRide);
            mHandler.removeCallbacks(onemarkUpRunnable);
            mHandler.removeCallbacks(twomarkUpRunnable);
            mHandler.removeCallbacks(threemarkUpRunnable);
        }
    }

    @Override
    public void changeModeToInput() {
        // Runs on the UI thread. It also clears the chosen time, so the next call is realtime.
        runOnUiThread(() -> {
            addressGroup.setChosenTime(0);
            mapWidget.changeMode(0);
            changeMode(0);
        });
    }

    @Override
    public void changeModeToShow() {
        // Puts both the map and the toolbar into the non-input mode.
        mapWidget.changeMode(1);
        changeMode(1);
    }

    @Override
    public View getRootView() {
        // drawerLayout is the parent for popups shown from this screen.
        return drawerLayout;
    }

    @Override
    public void showAppointPop(long orderId) {
        View contentView = CustomPopupWindow.inflateView(this, R.layout.pop_appoint_will_start);
        CustomPopupWindow appointSuccessTipPop = CustomPopupWindow.builder().contentView(contentView)
                .customListener(contentViewListener -> {
                })
                .isWrap(false)
                .isOutsideTouch(true)
                .parentView(mapWidget.getRootView())
                .build();

        contentView.findViewById(R.id.tv_btn_go).setOnClickListener(v -> {
            Intent intent = new Intent(this, RideDetailActivity.class);
            intent.putExtra("intent_ride_id", orderId);
            launchActivity(intent);
            appointSuccessTipPop.dismiss();
        });
        contentView.findViewById(R.id.tv_btn_wait).setOnClickListener(v -> {
            appointSuccessTipPop.dismiss();
        });
        appointSuccessTipPop.show();
    }

    @Override
    public void setRecPois(List<RecommendPoi> pois) {
        // Draws the recommended pickup points on the map.
        mapWidget.drawPointOnMap(pois);
    }

    @Override
    public void closeRecPois() {
        mapWidget.setUseWebApiRecommend(false);
        if (addressGroup.getStartLoc() == null) {
            mapWidget.reLocate(0, 0);
        }
    }

    @Override
    public void setBannerAd(ResponseEntity.AdResponseEntity ad) {
        if (ad.category == EnumEntity.ADCategory.webredirect) {
            if (!TextUtils.isEmpty(ad.pointTo)) {
                bannerPointTo = ad.pointTo;
            }
        }
    }

    @Override
    public void setSale365(ResponseEntity.Sale365 sale365) {
        addressGroup.setSale365(sale365);
    }

    /**
     * Time of the last back press that did not exit, used for the two-press exit.
     */
    private long mExitTime = 0L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mapWidget.getMode() == 1) {
                rlAdTop.setVisibility(View.VISIBLE);
                toolbarRightIcon.setVisibility(View.VISIBLE);
                toolbarLeftIcon.setVisibility(View.VISIBLE);
                ivToolbarLeftIcon.setVisibility(View.VISIBLE);
                ivToolbarLeftIcon2.setVisibility(View.GONE);
                RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) rrlMap.getLayoutParams();
                llp.leftMargin = SizeUtils.dp2px(10);
                llp.rightMargin = SizeUtils.dp2px(10);
                rrlMap.setLayoutParams(llp);
                mapWidget.changeMode(0);
                changeMode(0);
            } else {
                if (slidingDrawer.isTop()) {
                    if (slidingDrawer.canChildScrollUp()) {
                        slidingDrawer.toBottom();
                    } else {
                        slidingDrawer.scrollTo(0, 0);
                        slidingScorll.scrollTo(0, 0);
                    }
                } else {
                    if ((System.currentTimeMillis() - mExitTime) < 2000) {
                        //退出程序
                        LocalUtil.exitApp();
                    } else {
                        mExitTime = System.currentTimeMillis();
                        showMessage("再按一次退出程序");
                    }
                }
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initGuide(int version) {
        if (isStopGuide) {
            return;
        }
        if (version == 1) {
            NoviceGuide guide1 = new NoviceGuide.Builder(this)
                    .focusView(civUserHead)// 聚焦的目标view
                    .setPadding(5, 5, 5, 5)// 扩展聚焦区域范围
                    .setRadius(10)//聚焦区域圆角弧度
                    .setRelyActivity(this)
                    .setLayout(R.layout.layout_guide_step_zero, null)
                    .setPassId(R.id.sale_ad)
                    .build();
            NoviceGuide guide2 = new NoviceGuide.Builder(this)
                    .focusView(civUserHead)// 聚焦的目标view
                    .setPadding(5, 5, 5, 5)// 扩展聚焦区域范围
                    .setRadius(10)//聚焦区域圆角弧度
                    .setRelyActivity(this)
                    .setLayout(R.layout.layout_guide_step_one, null)
                    .setPassId(R.id.iv_know)
                    .build();
            NoviceGuide guide3 = new NoviceGuide.Builder(this)
                    .focusView(civUserHead)// 聚焦的目标view
                    .setPadding(5, 5, 5, 5)// 扩展聚焦区域范围
                    .setRadius(10)//聚焦区域圆角弧度
                    .setRelyActivity(this)
                    .setLayout(R.layout.layout_guide_step_two, null)
                    .setPassId(R.id.iv_know)
                    .build();
            NoviceGuideSet guideSet = new NoviceGuideSet();
            guideSet.addGuide(guide1);
            guideSet.addGuide(guide2);
            guideSet.addGuide(guide3);
            guideSet.show();
        } else if (version == 2) {
            NoviceGuide guide1 = new NoviceGuide.Builder(this)
                    .focusView(civUserHead)// 聚焦的目标view
                    .setPadding(5, 5, 5, 5)// 扩展聚焦区域范围
                    .setRadius(10)//聚焦区域圆角弧度
                    .setRelyActivity(this)
                    .setLayout(R.layout.layout_guide_step_zero_2, null)
                    .setPassId(R.id.sale_ad)
                    .build();
            NoviceGuide guide2 = new NoviceGuide.Builder(this)
                    .focusView(civUserHead)// 聚焦的目标view
                    .setPadding(5, 5, 5, 5)// 扩展聚焦区域范围
                    .setRadius(10)//聚焦区域圆角弧度
                    .setRelyActivity(this)
                    .setLayout(R.layout.layout_guide_step_one_2, null)
                    .setPassId(R.id.iv_know)
                    .build();
            NoviceGuide guide3 = new NoviceGuide.Builder(this)
                    .focusView(civUserHead)// 聚焦的目标view
                    .setPadding(5, 5, 5, 5)// 扩展聚焦区域范围
                    .setRadius(10)//聚焦区域圆角弧度
                    .setRelyActivity(this)
                    .setLayout(R.layout.layout_guide_step_two_2, null)
                    .setPassId(R.id.iv_know)
                    .build();
            NoviceGuideSet guideSet = new NoviceGuideSet();
            guideSet.addGuide(guide1);
            guideSet.addGuide(guide2);
            guideSet.addGuide(guide3);
            guideSet.show();

        }
        mPresenter.join365Sale();
    }

    @Override
    public void stopGuide() {
        isStopGuide = true;
    }

    @Override
    public void cleanMarkupPrice() {
        addressGroup.setMarkPrice(-1);
        addressGroup.setSetPrice(0);
    }

    @Override
    public void setWalletInfo(WalletInfo info) {
        if (info != null) {
            //优惠券
            SpanUtils.with(tvCouponAccount)
                    .append(String.valueOf(info.coupon))
                    .setForegroundColor(Color.parseColor("#111111"))
                    .setFontSize(SizeUtils.dp2px(22), false)
                    .setBold()
                    .append("张")
                    .setForegroundColor(Color.parseColor("#666666"))
                    .setFontSize(SizeUtils.dp2px(12), false)
                    .create();
            //节省金额
            MMKVUtil.getInstance("account").put("userSaving", String.valueOf(LocalUtil.doWithDouble(info.voucher)));
            if (mAdapter.getItemCount() > 0) {
                mAdapter.notifyItemChanged(0);
            }
        }
    }

    @Override
    public void setActivityIconBadge(long activityUnreadLastTime) {
        mapWidget.setIconBadge(1, activityUnreadLastTime > MMKVUtil.getInstance("index").getLong("indexActivityReadLastTime", 0));
        setIconBadge(1, activityUnreadLastTime > MMKVUtil.getInstance("index").getLong("indexActivityReadLastTime", 0));
        MMKVUtil.getInstance("index").put("indexActivityUnreadLastTime", activityUnreadLastTime);
    }

    @Override
    public void setSaveTips(List<ResponseEntity.TitleString> tips) {
        addressGroup.setSaveTips(tips);
    }

    @Override
    public void setCustomerSalePriceReduction(ResponseEntity.RideReduction reduction) {
        try {
            if (this.reduce == null) {
                this.reduce = reduction;
            } else if (reduction != null) {
                if (reduction.realtime != null) {
                    this.reduce.realtime = reduction.realtime;
                }

                if (reduction.appointment != null) {
                    this.reduce.appointment = reduction.appointment;
                }
            } else {
                this.reduce = null;
            }
            runOnUiThread(() -> {
                if (mapWidget.getMode() == 1) {
                    setEstimatePrice(estimatePrice);
                } else if (mapWidget.getMode() == 0) {
                    addressGroup.setCustomerSalePriceReduction(reduction);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setHasCurrentRide(boolean isCurrent) {
        // Tells the address panel whether a current ride exists; onShowCurrentRide sets it to
        // false when no ride id is cached.
        addressGroup.hasCurrentRide(isCurrent);
    }

    @Override
    public void setCanJoinActivity(boolean isCanJoin) {
        // Shows or hides the sale banner card.
        cvSaleBanner.setVisibility(isCanJoin ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCustomerPoints(String points) {
        SpanUtils.with(tvPointsCount)
                .append(points)
                .setForegroundColor(Color.parseColor("#111111"))
                .setFontSize(SizeUtils.dp2px(22), false)
                .setBold()
                .append("分")
                .setForegroundColor(Color.parseColor("#666666"))
                .setFontSize(SizeUtils.dp2px(12), false)
                .create();
        tvCardPoints.setText("可用积分 " + points);
    }

    @Override
    public void activityPointOpen(boolean isOpen) {
        lavSignIn.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        ivSign.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    @Override
    public void exchangeCouponEnsure(SBCoupon coupon, boolean needPay, double saving, double pay) {
        buyGoodsCoupon(coupon, needPay, saving, pay);
    }

    @Override
    public void exchangeCouponSucc() {
        if (buyCouponPop != null && buyCouponPop.isShowing()) {
            buyCouponPop.dismiss();
        }
        mPresenter.customerSalePriceReduction(0);
        mPresenter.getWalletInfo();
        mPresenter.getCustomerPoints();
        showMessage("优惠券领取成功");
    }

    @Override
    public void setCustomerWeather(ResponseEntity.CustomerWeather weather) {
        if (!TextUtils.isEmpty(weather.weatherCategory)) {
            switch (weather.weatherCategory) {
                case "none":
                    lavWeather.pauseAnimation();
                    lavWeather.setVisibility(View.GONE);
                    break;
                case "rain":
                    lavWeather.setAnimation("rain10.json");
                    lavWeather.setVisibility(View.VISIBLE);
                    lavWeather.playAnimation();
                    break;
                case "snow":
                    lavWeather.setAnimation("snow5.json");
                    lavWeather.setVisibility(View.VISIBLE);
                    lavWeather.playAnimation();
                    break;
                case "fog":
                    lavWeather.setAnimation("foggy7.json");
                    lavWeather.setVisibility(View.VISIBLE);
                    lavWeather.playAnimation();
                    break;
            }
        }
    }

    @Override
    public void onItemClick(View view, int viewType, Object data, int position) {
        if (data instanceof MenuItem) {
            MenuItem menuItem = (MenuItem) data;
            if (!TextUtils.isEmpty(menuItem.linkView)) {
                switch (menuItem.linkView) {
                    case "wallet":
                        // Started with the destination request code, so a wallet result that
                        // carries a POI would set the destination.
                        launchActivityForResult(new Intent(this, WalletActivity.class), REQUEST_CHOOSE_DEST_POI);
                        break;
                    case "rideList":
                        launchActivity(new Intent(this, RideListActivity.class));
                        break;
                    case "setting":
                        launchActivity(new Intent(this, ProfileActivity.class)
                                .putExtra("intent_object_city", GsonUtils.toJson(mapWidget.getCurrentCityEntity())));
                        break;
                    case "call":
                        LocalUtil.getContact(this);
                        break;
                }
            } else {
                startActivityForResult(new Intent(this, LocalLifeActivity.class).putExtra("url", menuItem.linkWeb), REQUEST_CHOOSE_DEST_POI);
            }
        }
    }

    public void buyGoodsCoupon(SBCoupon couponEntity, boolean needPay, double saving, double pay) {
        // At most one purchase popup at a time. payThrough is a one-element array so the click
        // lambdas can change it. It defaults to the first payment channel when payment is needed
        // and to "saving" when it is not, and the channel rows are hidden in that case.
        if (buyCouponPop != null && buyCouponPop.isShowing()) {
            return;
        }
        final String[] payThrough = {"alipay"};
        if (!needPay) {
            payThrough[0] = "saving";
        }
        buyCouponPop = PopupWindowUtils.showBuyCouponPop(Main2Activity.this, background.getRootView(), new PopupWindowUtils.ViewClickListener() {
            @Override
            public void initClickEvent(View initView) {
                mPresenter.showImage(couponEntity.iconImageUrl, (ImageView) initView.findViewById(R.id.iv_ticket_icon));
                // The saving line appears only for a positive saving and shows it as a negative
                // amount.
                if (saving > 0) {
                    initView.findViewById(R.id.rl_saving).setVisibility(View.VISIBLE);
                    ((TextView) initView.findViewById(R.id.tv_saving_digit)).setText("-" + LocalUtil.doWithDouble(saving) + "元");
                } else {
                    initView.findViewById(R.id.rl_saving).setVisibility(View.GONE);
                }
                String cost = "";
                if (couponEntity.tradeMethod == EnumEntity.TradeMethod.point) {
                    cost = String.format("%s积分", couponEntity.unitPoint);
                } else if (couponEntity.tradeMethod == EnumEntity.TradeMethod.money) {
                    cost = String.format("%s元", couponEntity.unitPrice);
                } else if (couponEntity.tradeMethod == EnumEntity.TradeMethod.mix) {
                    cost = String.format("%s积分+%s元", couponEntity.unitPoint, couponEntity.unitPrice);
                }
                SpanUtils.with((TextView) initView.findViewById(R.id.tv_exchange_tip))
                        .append("确定使用")
                        .setForegroundColor(Color.parseColor("#333333"))
                        .append(cost)
                        .setForegroundColor(Color.parseColor("#FF5928"))
                        .append("，兑换")
                        .setForegroundColor(Color.parseColor("#333333"))
                        .append(couponEntity.ruleInfo.digit)
                        .setForegroundColor(Color.parseColor("#FF5928"))
                        .append("券包吗？")
                        .setForegroundColor(Color.parseColor("#333333"))
                        .create();
                initView.findViewById(R.id.rl_alipay).setVisibility(needPay ? View.VISIBLE : View.GONE);
                initView.findViewById(R.id.rl_wechat).setVisibility(needPay ? View.VISIBLE : View.GONE);
                initView.findViewById(R.id.iv_pay_divider).setVisibility(needPay ? View.VISIBLE : View.GONE);
                // A positive payment shows the amount on the button; otherwise a generic confirm
                // label is shown.
                if (pay > 0) {
                    ((TextView) initView.findViewById(R.id.rtv_buy)).setText("支付" + LocalUtil.doWithDouble(pay) + "元并兑换");
                } else {
                    ((TextView) initView.findViewById(R.id.rtv_buy)).setText("确认支付并兑换");
                }
                // 选中支付宝
                initView.findViewById(R.id.rl_alipay).setOnClickListener(v -> {
                    payThrough[0] = "alipay";
                    ((ImageView) initView.findViewById(R.id.iv_alipay_chosen)).setImageResource(R.drawable.svg_checked_on);
                    ((ImageView) initView.findViewById(R.id.iv_wechat_chosen)).setImageResource(R.drawable.svg_checked_off);
                });
                // 选中微信
                initView.findViewById(R.id.rl_wechat).setOnClickListener(v -> {
                    payThrough[0] = "wechat";
                    ((ImageView) initView.findViewById(R.id.iv_alipay_chosen)).setImageResource(R.drawable.svg_checked_off);
                    ((ImageView) initView.findViewById(R.id.iv_wechat_chosen)).setImageResource(R.drawable.svg_checked_on);
                });
                // 关闭
                initView.findViewById(R.id.rtv_cancel).setOnClickListener(view -> {
                    buyCouponPop.dismiss();
                });
                // 立即兑换
                initView.findViewById(R.id.rtv_buy).setOnClickListener(view -> {
                    // Sends the coupon id with the selected channel. The popup stays open until
                    // exchangeCouponSucc dismisses it.
                    mPresenter.exchangeCouponIssue(couponEntity.id, payThrough[0]);
                });
            }
        });
    }


    @Override
    public Activity getActivity() {
        return this;
    }
}
