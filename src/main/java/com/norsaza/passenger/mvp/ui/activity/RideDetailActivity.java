/*
 * Shows one ride on an AMap map with a bottom detail panel, and collects the passenger's star
 * rating, tags and written remark for it. On each resume it reads either a ride id or a serialized
 * Ride from the launching intent. With a Ride it renders at once; with only an id it asks the
 * presenter to load the ride. In both cases it requests the ride's existing mark. showRidePop
 * fills the panel by ride category and state, places start and destination markers, starts an
 * async drive route search and fits the camera, and onDriveRouteSearched later draws the route and
 * refits. setMarkInfo either shows a stored rating read-only or wires the rating bar, tag panel
 * and submit button to presenter calls, whose success callbacks set hasMarkedStar and
 * hasMarkedContent.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.Utils;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.app.utils.PopupWindowUtils;
import com.norsaza.passenger.app.utils.SoftKeyboardStateHelper;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerRideDetailComponent;
import com.norsaza.passenger.di.module.RideDetailModule;
import com.norsaza.passenger.mvp.contract.RideDetailContract;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.Ride;
import com.norsaza.passenger.mvp.model.entity.Tag;
import com.norsaza.passenger.mvp.presenter.RideDetailPresenter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.CustomPopupWindow;
import com.ruffian.library.widget.RTextView;
import com.willy.ratingbar.BaseRatingBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * describe: 行程详情界面
 */

public class RideDetailActivity extends BaseActivity<RideDetailPresenter> implements RideDetailContract.View, RouteSearch.OnRouteSearchListener {
    /**
     * mapView hosts the map; llPopRideDetail is the bottom ride panel; llPopWaitMarkTags is the
     * tag and remark panel; popBackground is the dim layer shown while a share popup or the tag
     * panel is open.
     */
    MapView mapView;
    LinearLayout llPopRideDetail;
    LinearLayout llPopWaitMarkTags;
    View popBackground;

    /**
     * Ride id read from the "intent_ride_id" extra; 0 means the intent carries a serialized Ride
     * instead.
     */
    private long id;
    /**
     * Ride being shown, set from the intent bundle in onResume or by setRide; showRidePop, the
     * rating handlers and onDriveRouteSearched all dereference it.
     */
    private Ride mRide;

    /**
     * Kept so that placing a new marker removes the old one; onDriveRouteSearched reads both
     * positions for its camera bounds, so they must exist before a route result arrives.
     */
    private Marker mStartLocMarker;
    private Marker mDestLocMarker;

    /**
     * Dismissed when showRidePop runs and dismissed and released in onDestroy.
     */
    private CustomPopupWindow mPop;

    /**
     * Created lazily by routeSearch with this activity as its listener, then reused for later
     * queries.
     */
    private RouteSearch mRouteSearch;
    private AMap bMap;
    /**
     * Route line currently on the map; each route result removes it before drawing a new one.
     */
    private Polyline polyline;
    /**
     * Formats the appointment start time as two-digit month and day followed by 24-hour hours and
     * minutes.
     */
    private SimpleDateFormat df = new SimpleDateFormat("MM月dd日 HH:mm");
    /**
     * Set only by markScoreSuccess and markContentSuccess; the mark tip opens the tag panel only
     * while at least one of the two is still false.
     */
    private boolean hasMarkedStar;
    private boolean hasMarkedContent;
    /**
     * Ids of tags the passenger has toggled on; null until the first tap, and sent as an empty
     * array on submit if still null.
     */
    private List<Integer> tagIds;
    /**
     * Watches the ll_window root for the soft keyboard opening and closing.
     */
    private SoftKeyboardStateHelper softKeyboardStateHelper;

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout id handed to the base activity, which inflates it.
        return R.layout.activity_ride_detail;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the contract View and injects
        // mPresenter, which every later presenter call relies on.
        DaggerRideDetailComponent
                .builder()
                .appComponent(appComponent)
                .rideDetailModule(new RideDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // MapView needs onCreate with the saved state before getMap; its other lifecycle calls are
        // forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        mapView.onCreate(savedInstanceState);
        bMap = mapView.getMap();
        // Hides the compass, zoom buttons and scale bar on the map.
        bMap.getUiSettings().setCompassEnabled(false);
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        mapView.getMap().getUiSettings().setScaleControlsEnabled(false);

        // Listens for the keyboard opening and closing over the ll_window root view.
        softKeyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.ll_window));
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {
                // When the keyboard closes while the tag panel is open, the comment editor
                // collapses back into the edit button, which then shows the typed text.
                if (llPopWaitMarkTags.getVisibility() == View.VISIBLE) {
                    // Height is reset to WRAP_CONTENT so the button grows to fit the copied
                    // comment text.
                    ViewGroup.LayoutParams layoutParams = llPopWaitMarkTags.findViewById(R.id.rtv_btn_edit_mark).getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    llPopWaitMarkTags.findViewById(R.id.rtv_btn_edit_mark).setLayoutParams(layoutParams);
                    llPopWaitMarkTags.findViewById(R.id.rtv_btn_edit_mark).setVisibility(View.VISIBLE);
                    llPopWaitMarkTags.findViewById(R.id.et_mark_comment).setVisibility(View.GONE);
                    ((RTextView) llPopWaitMarkTags.findViewById(R.id.rtv_btn_edit_mark)).setText(TextUtils.isEmpty(((EditText) llPopWaitMarkTags.findViewById(R.id.et_mark_comment)).getText()) ? "" : ((EditText) llPopWaitMarkTags.findViewById(R.id.et_mark_comment)).getText().toString());
                    // With no comment typed, the anonymous-delivery hint is restored on the
                    // button.
                    if (TextUtils.isEmpty(((RTextView) llPopWaitMarkTags.findViewById(R.id.rtv_btn_edit_mark)).getText())) {
                        ((RTextView) llPopWaitMarkTags.findViewById(R.id.rtv_btn_edit_mark)).setHint("你的评价将匿名延迟发送给司机");
                    }
                }
            }
        });
    }

    /**
     * Only the toolbar back icon is handled; it finishes the activity.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.toolbar_left_icon) {
            killMyself();
        }
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed after super.onDestroy, and any popup is dismissed and released so
        // it cannot outlive the window.
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (mPop != null) {
            mPop.dismiss();
            mPop = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map resumes before anything else, then the presenter is initialised before any
        // request is made.
        mapView.onResume();

        mPresenter.init();

        // Re-read on every resume, so the branch taken depends on what earlier resumes wrote back
        // into the intent.
        id = getIntent().getLongExtra("intent_ride_id", 0);

        // The caller must supply either a nonzero ride id or the "intent_ride_detail" bundle; here
        // the bundle and its Ride are dereferenced without checks.
        if (id == 0) { // 如果只有 Ride 对象的 bundle
            Bundle bundle = getIntent().getBundleExtra("intent_ride_detail");
            mRide = (Ride) bundle.getSerializable("intent_bundle_ride");
            // Writes the id back into the intent, so every later resume takes the id branch and
            // reloads the ride through the presenter instead of reusing the bundle.
            getIntent().putExtra("intent_ride_id", mRide.id);

            // The existing mark is requested before the panel is drawn; its result arrives later
            // through setMarkInfo.
            mPresenter.getRideMark(mRide.id);
            showRidePop();
        } else { // 如果只有 ride id 的 intent
            // Only the loads are started here; setRide receives the loaded ride.
            mPresenter.getRide(id);
            mPresenter.getRideMark(id);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the map together with the activity.
        mapView.onPause();
    }

    /**
     * 保存地图生命周期，销毁地图需要在destroy()方法中
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Forwards the state bundle to the map so its onCreate can restore it.
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void showRidePop() {
        // Requires mRide with its driver and with origin and destination strings; any open popup
        // is dismissed before the panel is refilled.
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
        }
        // Panel is made visible once and left visible on later calls.
        if (llPopRideDetail.getVisibility() == View.GONE) {
            llPopRideDetail.setVisibility(View.VISIBLE);
        }

        // Opens the rating rules page in SimpleWebActivity.
        llPopRideDetail.findViewById(R.id.rtv_ask_mark_rule).setOnClickListener(v -> launchActivity(new Intent(this, SimpleWebActivity.class).putExtra("url", "https://app.ridehail.example/rule/evaluate_rule.html"))); // 获取关于评价规则
        // Mark row and return button start hidden on every call; only the branches below show them
        // again.
        llPopRideDetail.findViewById(R.id.ll_mark).setVisibility(View.GONE);
        llPopRideDetail.findViewById(R.id.rtv_btn_return).setVisibility(View.GONE);

        ((TextView) llPopRideDetail.findViewById(R.id.tv_driver_name)).setText(mRide.driver.name.charAt(0) + "师傅");
        ((TextView) llPopRideDetail.findViewById(R.id.tv_driver_company)).setText(mRide.driver.companyName);
        ((TextView) llPopRideDetail.findViewById(R.id.tv_plate_number)).setText(mRide.driver.plateNumber);
        // The driver's ride count is always hidden, and the state title here is overwritten by the
        // appointment branch.
        llPopRideDetail.findViewById(R.id.tv_driver_ride_count).setVisibility(View.GONE);
        ((TextView) llPopRideDetail.findViewById(R.id.rtv_driver_mark)).setText(mRide.driver.getMarkScore());
        ((TextView) llPopRideDetail.findViewById(R.id.tv_ride_state)).setText("行程" + LocalUtil.getRideStateString(mRide.state));

        // Passes both the appointment id and the ride id so the presenter can decide whether
        // cancelling is allowed.
        llPopRideDetail.findViewById(R.id.rtv_ride_cancel).setOnClickListener(v -> {
            mPresenter.judgeCancel(mRide.appointId, mRide.id);
        });
        // First option opens the share popup; showSharePop itself rejects cancelled and cash-paid
        // rides.
        llPopRideDetail.findViewById(R.id.rtv_opt_one).setOnClickListener(v -> showSharePop());
        // Second option goes through LocalUtil.getContact with this activity.
        llPopRideDetail.findViewById(R.id.rtv_opt_two).setOnClickListener(v -> LocalUtil.getContact(this));

        // Third option shows a safety notice first; only its OK button goes on to contact the
        // driver with the ride id, mobile number and subsitute value.
        llPopRideDetail.findViewById(R.id.rtv_opt_three).setOnClickListener(v -> {
            CustomPopupWindow pop = PopupWindowUtils.showMessagePop(this, mapView.getRootView(), "安全提醒", "私下电话通知司机修改行程时间和地点信息将会影响您的乘车体验，平台将不承担因此造成的损失与责任。", "知道了", null);
            pop.getContentView().findViewById(R.id.tv_pop_btn_ok).setOnClickListener(v2 -> {
                pop.dismiss();
                LocalUtil.getUserContact(this, mRide.id, mRide.driver.mobileNumber, mRide.driver.subsitute);
            });
        });

        // Appointment rides branch on state: contracted or pickuping shows the booked look with
        // start time and cancel button; cancelled or forcecancelled shows the cancelled look, a
        // return button and any cancellation fee; completed or later shows the amount and rating
        // row. Any other state keeps the defaults set just above.
        if (mRide.category == EnumEntity.RideCategory.appointment) { // 处理预约行程显示logic
            llPopRideDetail.findViewById(R.id.ll_amount).setVisibility(View.GONE);
            llPopRideDetail.findViewById(R.id.iv_watch_icon).setVisibility(View.VISIBLE);
            llPopRideDetail.findViewById(R.id.ll_appoint_start).setVisibility(View.VISIBLE);
            ((TextView) llPopRideDetail.findViewById(R.id.tv_ride_state)).setText("预约行程详情");
            if (mRide.state == EnumEntity.RideState.contracted
                    || mRide.state == EnumEntity.RideState.pickuping) {
                // Driver contact icon and label appear only while the booking is still active.
                llPopRideDetail.findViewById(R.id.driver_contact_img).setVisibility(View.VISIBLE); // 联系司机按钮显示
                llPopRideDetail.findViewById(R.id.driver_contact).setVisibility(View.VISIBLE);
                ((RTextView) llPopRideDetail.findViewById(R.id.rtv_opt_one)).setText(" 分享行程");
                ((RTextView) llPopRideDetail.findViewById(R.id.rtv_opt_one)).getHelper().setIconNormal(ContextCompat.getDrawable(this, R.drawable.svg_share_icon));
                ((ImageView) llPopRideDetail.findViewById(R.id.iv_watch_icon)).setImageResource(R.drawable.svg_appointment_light_icon);
                ((RTextView) llPopRideDetail.findViewById(R.id.rtv_appoint_state)).setText("已预约");
                ((RTextView) llPopRideDetail.findViewById(R.id.rtv_appoint_state)).getHelper().setTextColorNormal(Color.parseColor("#2D87FF")).setBorderColorNormal(Color.parseColor("#2D87FF"));
                // Start time in bold at the larger size, followed by a smaller departure label.
                SpanUtils.with(((TextView) llPopRideDetail.findViewById(R.id.tv_appoint_start_time)))
                        .append(df.format(mRide.startTime)).setFontSize(SizeUtils.dp2px(14), false).setBold().setForegroundColor(Color.parseColor("#333333"))
                        .append(" 出发").setFontSize(SizeUtils.dp2px(12), false).setForegroundColor(Color.parseColor("#666666"))
                        .create();
                // Cancel is offered only in this booked-state branch.
                llPopRideDetail.findViewById(R.id.rtv_ride_cancel).setVisibility(View.VISIBLE);
            } else if (mRide.state == EnumEntity.RideState.cancelled
                    || mRide.state == EnumEntity.RideState.forcecancelled) {
                ((RTextView) llPopRideDetail.findViewById(R.id.rtv_opt_one)).setText(" 分享行程");
                ((RTextView) llPopRideDetail.findViewById(R.id.rtv_opt_one)).getHelper().setIconNormal(ContextCompat.getDrawable(this, R.drawable.svg_share_icon));
                ((TextView) llPopRideDetail.findViewById(R.id.tv_ride_state)).setText("预约行程已取消");
                // Cancelled rides get a return button in place of further actions.
                llPopRideDetail.findViewById(R.id.rtv_btn_return).setVisibility(View.VISIBLE);
                llPopRideDetail.findViewById(R.id.rtv_btn_return).setOnClickListener(v -> {
                    // CLEAR_TOP with SINGLE_TOP returns to an existing Main2Activity in the task
                    // and clears the activities above it; this screen then finishes itself.
                    launchActivity(new Intent(Utils.getApp(), Main2Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    killMyself();
                });
                // Cancel is hidden and the amount row stays hidden unless a cancellation fee
                // exists below.
                llPopRideDetail.findViewById(R.id.rtv_ride_cancel).setVisibility(View.GONE);
                llPopRideDetail.findViewById(R.id.ll_amount).setVisibility(View.GONE);
                llPopRideDetail.findViewById(R.id.iv_watch_icon).setVisibility(View.VISIBLE);
                llPopRideDetail.findViewById(R.id.ll_appoint_start).setVisibility(View.VISIBLE);
                ((ImageView) llPopRideDetail.findViewById(R.id.iv_watch_icon)).setImageResource(R.drawable.svg_appointment_gray_icon);
                ((RTextView) llPopRideDetail.findViewById(R.id.rtv_appoint_state)).setText("已取消");
                ((RTextView) llPopRideDetail.findViewById(R.id.rtv_appoint_state)).getHelper().setTextColorNormal(Color.parseColor("#FF5353")).setBorderColorNormal(Color.parseColor("#FF5353"));
                // Both spans use the same dimmed colour, and the suffix reads as a ride label, not
                // a departure label.
                SpanUtils.with(((TextView) llPopRideDetail.findViewById(R.id.tv_appoint_start_time)))
                        .append(df.format(mRide.startTime)).setFontSize(SizeUtils.dp2px(14), false).setBold().setForegroundColor(Color.parseColor("#999999"))
                        .append(" 行程").setFontSize(SizeUtils.dp2px(12), false).setForegroundColor(Color.parseColor("#999999"))
                        .create();
                // When a cancellation order exists, its amount replaces the start-time row and the
                // watch icon.
                if (mRide.cancellation != null && mRide.cancellation.cancelOrder != null) {
                    llPopRideDetail.findViewById(R.id.ll_amount).setVisibility(View.VISIBLE);
                    llPopRideDetail.findViewById(R.id.iv_watch_icon).setVisibility(View.GONE);
                    llPopRideDetail.findViewById(R.id.ll_appoint_start).setVisibility(View.GONE);
                    SpanUtils.with(((TextView) llPopRideDetail.findViewById(R.id.tv_ride_amount)))
                            .append("共").setFontSize(SizeUtils.dp2px(16), false)
                            .append(mRide.cancellation.cancelOrder.amount).setFontSize(SizeUtils.dp2px(36), false).setBold()
                            .append("元").setFontSize(SizeUtils.dp2px(16), false)
                            .create();
                }
            } else if (mRide.state.compareTo(EnumEntity.RideState.completed) >= 0) {
                // compareTo uses enum declaration order, so this matches completed and every state
                // declared after it.
                llPopRideDetail.findViewById(R.id.rtv_ride_cancel).setVisibility(View.GONE);
                llPopRideDetail.findViewById(R.id.ll_mark).setVisibility(View.VISIBLE);
                llPopRideDetail.findViewById(R.id.ll_amount).setVisibility(View.VISIBLE);
                llPopRideDetail.findViewById(R.id.iv_watch_icon).setVisibility(View.GONE);
                llPopRideDetail.findViewById(R.id.ll_appoint_start).setVisibility(View.GONE);
                // The amount appears only when an order exists, even though the row was made
                // visible just above.
                if (mRide.order != null) {
                    llPopRideDetail.findViewById(R.id.ll_amount).setVisibility(View.VISIBLE);
                    SpanUtils.with(((TextView) llPopRideDetail.findViewById(R.id.tv_ride_amount)))
                            .append("共").setFontSize(SizeUtils.dp2px(16), false)
                            .append(String.valueOf(mRide.order.amount)).setFontSize(SizeUtils.dp2px(36), false).setBold()
                            .append("元").setFontSize(SizeUtils.dp2px(16), false)
                            .create();
                }
            }
        } else { // 处理实时行程显示logic
            // For real-time rides the amount and the rating row appear whenever an order exists,
            // whatever the state.
            if (mRide.order != null) {
                llPopRideDetail.findViewById(R.id.ll_amount).setVisibility(View.VISIBLE);
                llPopRideDetail.findViewById(R.id.ll_mark).setVisibility(View.VISIBLE);
                SpanUtils.with(((TextView) llPopRideDetail.findViewById(R.id.tv_ride_amount)))
                        .append("共").setFontSize(SizeUtils.dp2px(16), false)
                        .append(String.valueOf(mRide.order.amount)).setFontSize(SizeUtils.dp2px(36), false).setBold()
                        .append("元").setFontSize(SizeUtils.dp2px(16), false)
                        .create();
            }
            // Cancelled real-time rides drop the replacement tip and ride count, relabel the first
            // option as share, and hide the amount unless a fee applies.
            if (mRide.state == EnumEntity.RideState.cancelled
                    || mRide.state == EnumEntity.RideState.forcecancelled) {
                (llPopRideDetail.findViewById(R.id.tv_ride_replace_tip)).setVisibility(View.GONE);
                (llPopRideDetail.findViewById(R.id.tv_driver_ride_count)).setVisibility(View.GONE);
                ((RTextView) llPopRideDetail.findViewById(R.id.rtv_opt_one)).setText(" 分享行程");
                ((RTextView) llPopRideDetail.findViewById(R.id.rtv_opt_one)).getHelper().setIconNormal(ContextCompat.getDrawable(this, R.drawable.svg_share_icon));
                // Same return behaviour as for cancelled appointments: back to Main2Activity, then
                // finish.
                llPopRideDetail.findViewById(R.id.rtv_btn_return).setVisibility(View.VISIBLE);
                llPopRideDetail.findViewById(R.id.rtv_btn_return).setOnClickListener(v -> {
                    launchActivity(new Intent(Utils.getApp(), Main2Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    killMyself();
                });
                llPopRideDetail.findViewById(R.id.ll_amount).setVisibility(View.GONE);
                // Without a fee, a link to the cancellation rules page is shown instead of an
                // amount.
                llPopRideDetail.findViewById(R.id.ll_realtime_cancel).setVisibility(View.VISIBLE);
                llPopRideDetail.findViewById(R.id.ll_realtime_cancel).setOnClickListener(v -> {
                    launchActivity(new Intent(this, SimpleWebActivity.class).putExtra("url", "http://www.ridehail.example/rule/cancel_rule.html"));
                });
                // A cancellation fee replaces the rules link with the charged amount.
                if (mRide.cancellation != null && mRide.cancellation.cancelOrder != null) {
                    llPopRideDetail.findViewById(R.id.ll_amount).setVisibility(View.VISIBLE);
                    llPopRideDetail.findViewById(R.id.ll_realtime_cancel).setVisibility(View.GONE);
                    SpanUtils.with(((TextView) llPopRideDetail.findViewById(R.id.tv_ride_amount)))
                            .append("共").setFontSize(SizeUtils.dp2px(16), false)
                            .append(mRide.cancellation.cancelOrder.amount).setFontSize(SizeUtils.dp2px(36), false).setBold()
                            .append("元").setFontSize(SizeUtils.dp2px(16), false)
                            .create();
                }
            }
            // Real-time rides never show the cancel button on this screen.
            llPopRideDetail.findViewById(R.id.rtv_ride_cancel).setVisibility(View.GONE);
        }


        // Coordinates are stored as "longitude,latitude", so index 1 is latitude and index 0
        // longitude; "116.40,39.90" gives LatLng(39.90, 116.40). A string without a comma or with
        // a non-number throws.
        LatLng start = new LatLng(Double.parseDouble(mRide.origin.split(",")[1]), Double.parseDouble(mRide.origin.split(",")[0]));
        LatLng dest = new LatLng(Double.parseDouble(mRide.destination.split(",")[1]), Double.parseDouble(mRide.destination.split(",")[0]));

        // Markers are placed before the route search because onDriveRouteSearched reads their
        // positions.
        setStartLocMaker(start);
        setDestLocMaker(dest);

        // Starts the async drive query; the line is drawn later in onDriveRouteSearched.
        routeSearch(start, dest);

        // Bounds containing both points, used to frame the whole ride.
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(dest)
                .include(start)
                .build();

        Timber.e("mPop.getContentView().getMeasuredHeight()%s", llPopRideDetail.getMeasuredHeight());
        // measure(0, 0) measures with UNSPECIFIED specs, giving the panel's natural height; the
        // log above prints the height from the previous measurement.
        llPopRideDetail.measure(0, 0);
        // Bottom padding adds the panel height so both markers stay visible above the panel that
        // covers the bottom of the map.
        bMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds,
                SizeUtils.dp2px(75), // left
                SizeUtils.dp2px(20), // top
                SizeUtils.dp2px(20),
                SizeUtils.dp2px(20) + llPopRideDetail.getMeasuredHeight()));
    }

    @Override
    public View getRootView() {
        // Root view of the map, used as the anchor for popups here and by the presenter.
        return mapView.getRootView();
    }

    /**
     * Sharing is refused for cancelled rides and for orders preset to cash; the share category is
     * rideorder once the state is completed or later, otherwise ride.
     */
    public void showSharePop() {
        if (mRide != null) {

            if (mRide.state == EnumEntity.RideState.cancelled || mRide.state == EnumEntity.RideState.forcecancelled) {
                showMessage("已取消的订单无法分享");
                return;
            }

            if (mRide.order != null && mRide.order.presetThrough == EnumEntity.PayThrough.cash) {
                showMessage("现金支付的订单无法分享");
                return;
            }

            CustomPopupWindow customPopupWindow = PopupWindowUtils.showSharePop(RideDetailActivity.this,
                    mapView.getRootView(),
                    mRide.id,
                    mRide.state.compareTo(EnumEntity.RideState.completed) >= 0
                            ? EnumEntity.ShareCategory.rideorder
                            : EnumEntity.ShareCategory.ride
            );
            // Dim background is shown while the share popup is open and hidden when it is
            // dismissed.
            customPopupWindow.setOnDismissListener(() -> {
                popBackground.setVisibility(View.GONE);
            });
            popBackground.setVisibility(View.VISIBLE);
        } else {
            // Reached when no ride has been set yet.
            showMessage("分享失败，稍后再试");
        }
    }

    @Override
    public void setMarkInfo(ResponseEntity.RideMarkResponseEntity rideMarkResponseEntity) {
        // A non-null response means the ride was already rated and is shown read-only; null means
        // it is unrated, so the rating controls are wired up.
        if (rideMarkResponseEntity != null) {
            // The stored mark is drawn only while the detail panel is visible.
            if (llPopRideDetail.getVisibility() == View.VISIBLE) {
                SpanUtils.with(((TextView) llPopRideDetail.findViewById(R.id.tv_mark_tip)))
                        .append("评价已反馈").setForegroundColor(Color.parseColor("#666666"))
                        .create();
                ((BaseRatingBar) llPopRideDetail.findViewById(R.id.brb_ride_mark)).setNumStars(rideMarkResponseEntity.rideMarking.score);
                ((BaseRatingBar) llPopRideDetail.findViewById(R.id.brb_ride_mark)).setRating(rideMarkResponseEntity.rideMarking.score);
                ((BaseRatingBar) llPopRideDetail.findViewById(R.id.brb_ride_mark)).setEmptyDrawable(ContextCompat.getDrawable(this, R.drawable.svg_orange_star_icon));
                ((BaseRatingBar) llPopRideDetail.findViewById(R.id.brb_ride_mark)).setIsIndicator(true);
            }
        } else {
            // One-element array so the lambdas below can change the tag category; it starts as
            // goodmark to match the default rating of 4.
            final EnumEntity.TagCategory[] categorys = {EnumEntity.TagCategory.goodmark}; // 好评标签

            ((BaseRatingBar) llPopRideDetail.findViewById(R.id.brb_ride_mark)).setRating(4);
            ((BaseRatingBar) llPopRideDetail.findViewById(R.id.brb_ride_mark)).setOnRatingChangeListener((ratingBar, rating, fromUser) -> {
                // Ratings of 4 or more select praise tags, lower ones complaint tags; a 3.5
                // selects badmark yet Math.round sends a score of 4.
                if (rating >= 4) {
                    SpanUtils.with(((TextView) llPopRideDetail.findViewById(R.id.tv_mark_tip)))
                            .append("我要表扬司机 >").setForegroundColor(Color.parseColor("#FA8C16"))
                            .create();
                    categorys[0] = EnumEntity.TagCategory.goodmark;
                } else {
                    SpanUtils.with(((TextView) llPopRideDetail.findViewById(R.id.tv_mark_tip)))
                            .append("我要吐槽司机 >").setForegroundColor(Color.parseColor("#282A36"))
                            .create();
                    categorys[0] = EnumEntity.TagCategory.badmark;
                }
                // A rating of 0 is not accepted: the bar snaps back to 4 and a score of 4 is sent.
                if (rating > 0) {
                    mPresenter.markScore(mRide.id, Math.round(rating));
                } else {
                    ratingBar.setRating(4);
                    mPresenter.markScore(mRide.id, 4);
                }
            });

            // Tapping the tip opens the tag panel while the star or the content is still unmarked;
            // if no star was sent yet, a default 4 is sent first, then tags for the current
            // category are loaded.
            llPopRideDetail.findViewById(R.id.tv_mark_tip).setOnClickListener(v -> {
                if (!hasMarkedStar || !hasMarkedContent) {
                    if (!hasMarkedStar) {
                        mPresenter.markScore(mRide.id, 4);
                    }
                    popBackground.setVisibility(View.VISIBLE);
                    llPopWaitMarkTags.setVisibility(View.VISIBLE);
                    mPresenter.getTags(categorys[0]);
                }
            });

            // Edit button swaps itself for the comment EditText; the keyboard listener swaps them
            // back when the keyboard closes.
            llPopWaitMarkTags.findViewById(R.id.rtv_btn_edit_mark).setOnClickListener(v -> {
                llPopWaitMarkTags.findViewById(R.id.rtv_btn_edit_mark).setVisibility(View.GONE);
                llPopWaitMarkTags.findViewById(R.id.et_mark_comment).setVisibility(View.VISIBLE);
                llPopWaitMarkTags.findViewById(R.id.et_mark_comment).setFocusable(true);
            });
            // Submits the remark and the selected tag ids; markContentSuccess closes the panel on
            // success.
            llPopWaitMarkTags.findViewById(R.id.rtv_btn_mark_submit).setOnClickListener(v -> {
                String remark = ((EditText) llPopWaitMarkTags.findViewById(R.id.et_mark_comment)).getText().toString();
                Integer[] integers = tagIds == null ? new Integer[0] : tagIds.toArray(new Integer[tagIds.size()]);
                mPresenter.markComment(mRide.id, remark, integers);
            });

            // Closing hides the panel and dim layer without submitting; selected tags and text
            // stay as they were.
            llPopWaitMarkTags.findViewById(R.id.ll_close).setOnClickListener(v -> {
                popBackground.setVisibility(View.GONE);
                llPopWaitMarkTags.setVisibility(View.GONE);
            });
        }
    }

    @Override
    public void setRide(Ride ride) {
        // Only stores the ride, then after 500 ms posts message 1001 to AppManager on the main
        // thread; this method does not redraw the panel.
        this.mRide = ride;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Message message = new Message();
            message.what = 1001;
            AppManager.getAppManager().onReceive(message);
        }, 500);
    }

    @Override
    public void markScoreSuccess(int score) {
        // The success path is the only place this flag is set, so a failed request leaves the tip
        // able to retry.
        hasMarkedStar = true;

        if (llPopRideDetail.getVisibility() == View.VISIBLE) {
            // Star count is cut to the given score and the empty drawable is set to the filled
            // star, so all visible stars look filled; the bar is then locked.
            BaseRatingBar brbMark = llPopRideDetail.findViewById(R.id.brb_ride_mark);
            brbMark.setEmptyDrawable(ContextCompat.getDrawable(this, R.drawable.svg_orange_star_icon));
            brbMark.setNumStars(score);
            brbMark.setIsIndicator(true);
        }
    }

    @Override
    public void markContentSuccess() {
        // Closes the tag panel if it is open and marks the tip as submitted.
        hasMarkedContent = true;

        if (llPopWaitMarkTags.getVisibility() == View.VISIBLE) {
            popBackground.setVisibility(View.GONE);
            llPopWaitMarkTags.setVisibility(View.GONE);
        }
        // The tip text changes even when the tag panel was already closed.
        SpanUtils.with(((TextView) llPopRideDetail.findViewById(R.id.tv_mark_tip)))
                .append("评价已反馈").setForegroundColor(Color.parseColor("#666666"))
                .create();
    }

    /**
     * Null is ignored; the old start marker is removed first so at most one start marker stays on
     * the map.
     */
    public void setStartLocMaker(LatLng latLng) {
        if (latLng != null) {
            if (mStartLocMarker != null) {
                mStartLocMarker.remove();
            }
            mStartLocMarker = addLocMarker(R.mipmap.start_icon, latLng);
        }
    }

    /**
     * Same as the start marker, but for the destination.
     */
    public void setDestLocMaker(LatLng latLng) {
        if (latLng != null) {
            if (mDestLocMarker != null) {
                mDestLocMarker.remove();
            }
            mDestLocMarker = addLocMarker(R.mipmap.dest_icon, latLng);
        }
    }

    /**
     * The mipmap id only picks the marker look: start and destination inflate custom layouts, any
     * other id uses the bitmap itself. The anchor at 0.5, 0.95 puts the point near the icon's
     * bottom centre, and zIndex 2 draws markers above the route line.
     */
    private Marker addLocMarker(int mipmap, LatLng latLng) {

        if (mipmap == R.mipmap.start_icon) {
            View startView = LayoutInflater.from(this).inflate(R.layout.item_marker_start, null);
            return bMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromView(startView))
                    .anchor(0.5F, 0.95F)
                    .position(latLng)
                    .zIndex(2)
            );
        } else if (mipmap == R.mipmap.dest_icon) {
            View destView = LayoutInflater.from(this).inflate(R.layout.item_marker_dest, null);
            return bMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromView(destView))
                    .anchor(0.5F, 0.95F)
                    .position(latLng)
                    .zIndex(2)
            );
        } else {
            return bMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(mipmap))
                    .anchor(0.5F, 0.95F)
                    .position(latLng)
                    .zIndex(2)
            );
        }

    }

    /**
     * RouteSearch is created once; a construction AMapException is rethrown unchecked, and later
     * calls reuse the same instance and listener.
     */
    private void routeSearch(LatLng start, LatLng dest) {
        if (mRouteSearch == null) {
            try {
                mRouteSearch = new RouteSearch(this);
                mRouteSearch.setRouteSearchListener(this);
            } catch (AMapException e) {
                throw new RuntimeException(e);
            }
        }

        // LatLng points are converted to the search API's LatLonPoint type through
        // LocalUtil.convertPoint.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                LocalUtil.convertPoint(start),
                LocalUtil.convertPoint(dest));
        // Drive query with no waypoints, no avoid areas and an empty avoid-road string.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                fromAndTo,
                2,
                null,
                null,
                ""
        );
        // 异步路径规划驾车模式查询
        mRouteSearch.calculateDriveRouteAsyn(query);
    }


    @Override
    public void setTags(List<Tag> tags, boolean clickable) {
        // Null or empty tag lists return early and leave any previously built tags in place.
        if (tags == null) {
            return;
        }
        if (tags.size() == 0) {
            return;
        }

        ((LinearLayout) llPopWaitMarkTags.findViewById(R.id.ll_tags)).removeAllViews();

        int paddingVertical = SizeUtils.dp2px(8);
        // Tags are laid out two per row, looping while i is below size / 2.0; 5 tags give rows 0,
        // 1 and 2, with the last row holding only tag 4.
        for (int i = 0; i < ((double) tags.size() / 2.0); i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParam.setMargins(0, SizeUtils.dp2px(8), 0, SizeUtils.dp2px(8));
            linearLayout.setLayoutParams(linearParam);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            // Both cells share these params: width 0 with weight 1 splits each row evenly between
            // the two cells.
            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(0,  ViewGroup.LayoutParams.WRAP_CONTENT);
            viewParams.setMargins(SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10), 0);
            viewParams.weight = 1;

            RTextView left = new RTextView(this);
            RTextView right = new RTextView(this);
            left.setText(tags.get(i * 2).title);
            left.setTextColor(Color.rgb(122, 124, 130));
            left.getHelper().setBackgroundColorNormal(Color.rgb(255, 255, 255));
            left.setTextSize(13);
            left.setPadding(0, paddingVertical,0, paddingVertical);
            // Border colours are given per state; unselected cells use the same set that the click
            // handlers restore on deselect.
            left.getHelper().setBorderColor(Color.rgb(122, 124, 130), Color.rgb(250, 140, 22), Color.rgb(122, 124, 130), Color.rgb(122, 124, 130), Color.rgb(122, 124, 130));
            left.getHelper().setBorderWidth(1, 1, 1, 1, 1);
            left.getHelper().setCornerRadius(50);
            left.setLayoutParams(viewParams);
            left.setGravity(Gravity.CENTER);
            // Clickable tags toggle selection; non-clickable ones are drawn in the selected style
            // from the start.
            if (clickable) {
                int finalI = i;
                left.setOnClickListener(v -> {
                    // The first tap of all creates the list, so tagIds stays null until a tag is
                    // chosen.
                    if (this.tagIds == null) {
                        this.tagIds = new ArrayList<>();
                        this.tagIds.add(tags.get(finalI * 2).id);
                        left.setTextColor(Color.rgb(250, 140, 22));
                        left.getHelper().setBorderColor(Color.rgb(250, 140, 22), Color.rgb(250, 140, 22), Color.rgb(250, 140, 22), Color.rgb(250, 140, 22), Color.rgb(250, 140, 22));
                    } else {
                        // remove returns true only if the id was selected, which deselects it;
                        // otherwise the id is added and the cell highlighted.
                        if (this.tagIds.remove(tags.get(finalI * 2).id)) {
                            left.setTextColor(Color.rgb(122, 124, 130));
                            left.getHelper().setBorderColor(Color.rgb(122, 124, 130), Color.rgb(250, 140, 22), Color.rgb(122, 124, 130), Color.rgb(122, 124, 130), Color.rgb(122, 124, 130));
                        } else {
                            this.tagIds.add(tags.get(finalI * 2).id);
                            left.setTextColor(Color.rgb(250, 140, 22));
                            left.getHelper().setBorderColor(Color.rgb(250, 140, 22), Color.rgb(250, 140, 22), Color.rgb(250, 140, 22), Color.rgb(250, 140, 22), Color.rgb(250, 140, 22));
                        }
                    }
                });
            } else {
                left.setTextColor(Color.rgb(250, 140, 22));
                left.getHelper().setBorderColor(Color.rgb(250, 140, 22), Color.rgb(250, 140, 22), Color.rgb(250, 140, 22), Color.rgb(250, 140, 22), Color.rgb(250, 140, 22));
            }

            // With an odd count the last row has no right tag; an invisible placeholder keeps the
            // left cell at half width.
            if (tags.size() > i * 2 + 1) {
                right.setText(tags.get(i * 2 + 1).title);
                right.setTextColor(Color.rgb(122, 124, 130));
                right.getHelper().setBackgroundColorNormal(Color.rgb(255, 255, 255));
                right.setTextSize(13);
                right.setPadding(0, paddingVertical ,0, paddingVertical);
                right.getHelper().setBorderColor(Color.rgb(122, 124, 130), Color.rgb(250, 140, 22), Color.rgb(122, 124, 130), Color.rgb(122, 124, 130), Color.rgb(122, 124, 130));
                right.getHelper().setBorderWidth(1, 1, 1, 1, 1);
                right.getHelper().setCornerRadius(40);
                right.setLayoutParams(viewParams);
                right.setGravity(Gravity.CENTER);
                if (clickable) {
                    int finalI = i;
                    right.setOnClickListener(v -> {
                        if (this.tagIds == null) {
                            this.tagIds = new ArrayList<>();
                            this.tagIds.add(tags.get(finalI * 2 + 1).id);
                            right.setTextColor(Color.rgb(250, 140, 22));
                            right.getHelper().setBorderColor(Color.rgb(250, 140, 22), Color.rgb(250, 140, 22), Color.rgb(250, 140, 22), Color.rgb(250, 140, 22), Color.rgb(250, 140, 22));
                        } else {
                            if (this.tagIds.remove(tags.get(finalI * 2 + 1).id)) {
                                right.setTextColor(Color.rgb(122, 124, 130));
                                right.getHelper().setBorderColor(Color.rgb(122, 124, 130), Color.rgb(250, 140, 22), Color.rgb(122, 124, 130), Color.rgb(122, 124, 130), Color.rgb(122, 124, 130));
                            } else {
                                this.tagIds.add(tags.get(finalI * 2 + 1).id);
                                right.setTextColor(Color.rgb(250, 140, 22));
                                right.getHelper().setBorderColor(Color.rgb(250, 140, 22), Color.rgb(250, 140, 22), Color.rgb(250, 140, 22), Color.rgb(250, 140, 22), Color.rgb(250, 140, 22));
                            }
                        }
                    });
                } else {
                    right.setTextColor(Color.rgb(250, 140, 22));
                    right.getHelper().setBorderColor(Color.rgb(250, 140, 22), Color.rgb(250, 140, 22), Color.rgb(250, 140, 22), Color.rgb(250, 140, 22), Color.rgb(250, 140, 22));
                }
            } else {
                // INVISIBLE rather than GONE, so the placeholder still takes its weighted half of
                // the row.
                right.setLayoutParams(viewParams);
                right.setVisibility(View.INVISIBLE);
            }



            // Left then right are added to the row, and the row to ll_tags.
            linearLayout.addView(left);
            linearLayout.addView(right);
            ((LinearLayout) llPopWaitMarkTags.findViewById(R.id.ll_tags)).addView(linearLayout);
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // The old line is removed first, so a failed search leaves no stale route on the map.
        if (polyline != null) {
            polyline.remove();
        }

        // 路线查询失败时没有可绘制的路径
        if (result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
            // Nothing is drawn and the camera is not moved.
            return;
        }

        PolylineOptions polylineOption = new PolylineOptions();

        // Only the first returned path is drawn, point by point.
        List<LatLonPoint> driveSteps = result.getPaths().get(0).getPolyline();
        for (int i = 0; i < driveSteps.size(); i++) {
            LatLonPoint latLonPoint = driveSteps.get(i);
            LatLng latLng = new LatLng(latLonPoint.getLatitude(),
                    latLonPoint.getLongitude());
            polylineOption.add(latLng);

        }

        // Rides at or past ended in enum order get the gray texture; earlier states get the green
        // one.
        if (mRide.state.compareTo(EnumEntity.RideState.ended) >= 0) {
            polylineOption.setCustomTexture(BitmapDescriptorFactory.fromAsset("path_gray.png"));
        } else {
            polylineOption.setCustomTexture(BitmapDescriptorFactory.fromAsset("path_green.png"));
        }
        // Line width in pixels.
        polylineOption.width(25);

        if (polyline != null) {
            polyline.remove();
        }
        polyline = mapView.getMap().addPolyline(polylineOption);

        // Bounds come from the markers placed in showRidePop, which must already exist.
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(mStartLocMarker.getPosition())
                .include(mDestLocMarker.getPosition())
                .build();

        Timber.e("mPop.getContentView().getMeasuredHeight()%s", llPopRideDetail.getMeasuredHeight());
        llPopRideDetail.measure(0, 0);
        // Camera errors are caught and printed so a bad bounds or an unlaid-out map does not crash
        // the callback.
        try {
            bMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds,
                    SizeUtils.dp2px(75), // left
                    SizeUtils.dp2px(20), // top
                    SizeUtils.dp2px(20),
                    SizeUtils.dp2px(20) + llPopRideDetail.getMeasuredHeight()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Activity getActivity() {
        // Gives the presenter this activity as its Activity.
        return this;
    }


    /**
     * Only drive queries are issued, so the bus, ride and walk callbacks do nothing.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int i) {

    }
}
