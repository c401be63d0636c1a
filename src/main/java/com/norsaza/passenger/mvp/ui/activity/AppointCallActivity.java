/*
 * Lets a passenger set up a scheduled ride by choosing a time, a pick-up point and a destination.
 * Each choice is stored as JSON in the "mmkv_ride" MMKV store, and that store is wiped whenever
 * the screen is created. The starting point arrives as JSON in the launching intent, and the time
 * picker opens by itself the first time the window gains focus. Tapping a place opens
 * ChoosePoiActivity directly when location permission and service are on, and otherwise goes
 * through permissionQuest first. A destination chosen from ChoosePoiActivity's result or from an
 * EventBus PoiItem post sets RESULT_OK and finishes the screen.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.app.utils.LocationUtil;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.app.utils.PopupWindowUtils;
import com.norsaza.passenger.mvp.model.entity.ReplacePassengerInfo;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AppointCallActivity extends AppCompatActivity {

    private static final int REQUEST_CHOOSE_CITY = 1;

    private static final int REQUEST_CHOOSE_START_POI = 2;

    private static final int REQUEST_CHOOSE_DEST_POI = 3;


    /**
     * These values tell permissionQuest which chooser to open afterwards. They are separate from
     * the request codes used with startActivityForResult.
     */
    private static final int START_POI = 0;
    private static final int DEST_POI = 1;


    @BindView(R.id.appoint_time)
    TextView appointTime;

    @BindView(R.id.tv_start)
    TextView startPlace;

    @BindView(R.id.tv_dest)
    TextView endPlace;

    private LatLng latLng;

    private MMKVUtil rideData;

    private ReplacePassengerInfo passengerInfo;

    /**
     * Stays true until onWindowFocusChanged has shown the picker once. Later focus gains, such as
     * returning from ChoosePoiActivity, then do not reopen it.
     */
    private Boolean isTimeDialog = true;

    /**
     * Kept so permissionQuest can return early while a location dialog is already on screen.
     */
    AlertDialog alertDialog;

    PoiItem poiItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_call);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();
        // The store is wiped before anything is written, so a start, destination or time left by
        // an earlier visit cannot carry into this booking.
        clear();
        EventBus.getDefault().register(this);
        // Has to be assigned before setStartLoc below, because setStartLoc writes into it.
        rideData = MMKVUtil.getInstance("mmkv_ride");

        String start = getIntent().getStringExtra("intent_object_poi");
        // If parsing gives null, setStartLoc shows the "getting pick-up point" placeholder and
        // stores nothing.
        poiItem = GsonUtils.fromJson(start, PoiItem.class);

        setStartLoc(poiItem);
        // Kept only for chooseStartClicked, which forwards it to ChoosePoiActivity.
        latLng = getIntent().getParcelableExtra("intent_location");
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The picker opens only when focus is gained, and only while isTimeDialog is still true.
        if (hasFocus) {
            if (isTimeDialog) {
                // 弹出时间选择器
                chooseTime();
                isTimeDialog = false;
            }
        }

    }

    /**
     * A null item shows a placeholder and leaves the stored start as it was. Otherwise the title
     * is shown and the POI is saved under mmkv_ride_start_poi, which the destination branch of
     * onViewClick later reads back.
     */
    public void setStartLoc(PoiItem item) {
        if (item == null) {
            startPlace.setText("正在获取上车点");
        } else {
            startPlace.setText(item.getTitle());
            rideData.put("mmkv_ride_start_poi", GsonUtils.toJson(item));
        }
    }

    /**
     * Mirrors setStartLoc for the destination: null shows a hint, and otherwise the POI is saved
     * under mmkv_ride_dest_poi.
     */
    public void setDestLoc(PoiItem item) {
        if (item == null) {
            endPlace.setText("请输入您的目的地");
        } else {
            endPlace.setText(item.getTitle());
            rideData.put("mmkv_ride_dest_poi", GsonUtils.toJson(item));
        }
    }

    @OnClick({R.id.choose_appoint_time, R.id.choose_start_place, R.id.choose_end_place, R.id.iv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.choose_appoint_time:
                chooseTime();
                break;

            case R.id.choose_start_place:
                // The chooser opens directly only when the fine-location permission is granted and
                // the system location service is on. If either is missing, permissionQuest handles
                // it.
                if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) && LocationUtil.isLocationEnabled()) {
                    chooseStartClicked();
                } else {
                    permissionQuest(START_POI);
                }
                break;

            case R.id.choose_end_place:
                // The start point is read back from the store, not from poiItem, so a start picked
                // later in ChoosePoiActivity is the one checked.
                PoiItem endPoi = GsonUtils.fromJson(MMKVUtil.getInstance("mmkv_ride").getString("mmkv_ride_start_poi"), PoiItem.class);
                // A destination can be chosen only when a start is stored with a non-empty title
                // and coordinates that pass LocalUtil.checkLatlng. If nothing is stored, for
                // example after clear with no start in the intent, the toast asks for a pick-up
                // point.
                if (endPoi != null && !TextUtils.isEmpty(endPoi.getTitle()) && LocalUtil.checkLatlng(LocalUtil.pointConvert(endPoi.getLatLonPoint()))) {
                    if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) && LocationUtil.isLocationEnabled()) {
                        chooseDestClicked();
                    } else {
                        permissionQuest(DEST_POI);
                    }

                } else {
                    ToastUtils.showShort("无有效上车点，请选择上车点");
                    return;
                }
                break;
        }

    }

    /**
     * Requests the location group. A grant opens the chooser named by choosePoi. On
     * denial, the dialog's negative button falls back to the chooser named by choosePoi.
     */
    public void permissionQuest(int choosePoi) {
        //防止重复弹框
        if (alertDialog != null && alertDialog.isShowing()) {
            // Returning here avoids stacking a second permission request on top of a visible
            // dialog.
            return;
        }

        // Requests the LOCATION permission group. The callback chooses what happens next from the
        // user's answer.
        PermissionUtils.permissionGroup("LOCATION").callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(@NonNull List<String> granted) {
                if (choosePoi == START_POI) {
                    chooseStartClicked();
                } else if (choosePoi == DEST_POI) {
                    chooseDestClicked();
                }
            }

            @Override
            public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {

                // Without a network connection, a denial only shows a toast and no dialog.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("网络不可用，请检查网络");
                    return;
                }

                if ((alertDialog != null && alertDialog.isShowing())) {
                    return;
                }
                // A dialog appears only when at least one permission is denied forever. Plain
                // denials end without any further prompt.
                if (deniedForever.size() > 0) {
                    // The first entry of denied decides which dialog appears. Anything other than
                    // background location gets the app-settings dialog. Background location gets
                    // the location-settings dialog, and only when the location service is off.
                    if (!"android.permission.ACCESS_BACKGROUND_LOCATION".equals(denied.get(0))) {

                        // 已经禁止提示了
                        String cancelText = "";
                        // The negative button's label names the place the user will type in by
                        // hand.
                        if (choosePoi == START_POI) {
                            cancelText = "输入上车点";
                        } else if (choosePoi == DEST_POI) {
                            cancelText = "输入下车点";
                        }

                        alertDialog = new AlertDialog.Builder(AppointCallActivity.this)
                                .setTitle("定位权限")
                                .setMessage("无定位权限，请打开定位权限或手动输入地点")
                                .setPositiveButton("打开定位", (dialog, which) -> {
                                    // Opens this app's system details page, where the permission
                                    // can be granted.
                                    PermissionUtils.launchAppDetailsSettings();
                                })
                                .setNegativeButton(cancelText, (dialog, which) -> {
                                    // Even without location, the negative button still opens the
                                    // chooser, so the place can be entered manually.
                                    if (choosePoi == START_POI) {
                                        chooseStartClicked();
                                    } else if (choosePoi == DEST_POI) {
                                        chooseDestClicked();
                                    }
                                })
                                .create();
                        // Tapping outside dismisses the dialog without opening any chooser.
                        alertDialog.setCanceledOnTouchOutside(true);
                        alertDialog.show();

                    } else  {

                        if (!LocationUtil.isLocationEnabled()) {
                            String cancelText = "";
                            if (choosePoi == START_POI) {
                                cancelText = "输入上车点";
                            } else if (choosePoi == DEST_POI) {
                                cancelText = "输入下车点";
                            }

                            alertDialog = new AlertDialog.Builder(AppointCallActivity.this)
                                    .setTitle("定位功能")
                                    .setMessage("无定位权限，请打开定位权限或手动输入地点")
                                    .setPositiveButton("现在前往", (dialog, which) -> {
                                        // Opens the system location settings so the location
                                        // service can be switched on.
                                        LocationUtil.openGpsSettings();
                                    })
                                    .setNegativeButton(cancelText, (dialog, which) -> {
                                        if (choosePoi == START_POI) {
                                            chooseStartClicked();
                                        } else if (choosePoi == DEST_POI) {
                                            chooseDestClicked();
                                        }
                                    })
                                    .create();
                            alertDialog.setCanceledOnTouchOutside(true);
                            alertDialog.show();
                        }

                    }
                }
            }
        }).request();

    }



    public void chooseStartClicked() {
        Intent intent = new Intent(this, ChoosePoiActivity.class);
        // Mode 0 opens the chooser for the pick-up point and passes along the location taken from
        // this activity's intent.
        intent.putExtra("intent_choose_poi_mode", 0)
                .putExtra("intent_location", this.latLng);
        startActivityForResult(intent, REQUEST_CHOOSE_START_POI);
    }

    public void chooseDestClicked() {
        Intent intent = new Intent(this, ChoosePoiActivity.class);
        intent.putExtra("intent_choose_poi_mode", 1)
                .putExtra("intent_object_city", getIntent().getStringExtra("intent_object_city"));
        startActivityForResult(intent, REQUEST_CHOOSE_DEST_POI);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and results that are not OK, change nothing here before reaching
        // super.
        switch (requestCode) {
            case REQUEST_CHOOSE_START_POI:

                if (resultCode == RESULT_OK) {
                    PoiItem userSelect = data.getParcelableExtra("intent_object_poi");
                    // setStartLoc also stores the chosen point, so the destination check in
                    // onViewClick sees it.
                    setStartLoc(userSelect);
                }
                break;
            case REQUEST_CHOOSE_DEST_POI:

                if (resultCode == RESULT_OK) {
                    PoiItem destPoi = data.getParcelableExtra("intent_object_poi");
                    setDestLoc(destPoi);

                    // Picking a destination ends the flow: RESULT_OK tells the caller that the
                    // start and destination are now in the mmkv_ride store.
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the appointment time picker. On submit it shows the formatted time and saves a
     * ReplacePassengerInfo as JSON under intent_replace_passenger. The object is created on the
     * first submit and only has chosenTime updated afterwards. Cancelling changes nothing.
     */
    public void chooseTime() {

        // 弹出时间选择器
        PopupWindowUtils.showAppointTimePicker(this, appointTime.getRootView(), new PopupWindowUtils.AppointPickListener() {
            @Override
            public void onTimePickedSubmit(long chosenTime) {
                appointTime.setText(LocalUtil.formatDate(chosenTime));

                if (passengerInfo != null) {
                    passengerInfo.chosenTime = chosenTime;
                } else {
                    passengerInfo = new ReplacePassengerInfo(chosenTime);
                }
                rideData.put("intent_replace_passenger", GsonUtils.toJson(passengerInfo));
            }

            @Override
            public void onTimePickedCancel(String hint) {

                // 无时间, 静默处理即可

            }
        });
    }

    /**
     * While this activity is registered with EventBus, from onCreate until onDestroy, any posted
     * PoiItem arrives here and is taken as a destination picked on the map.
     */
    @Subscriber
    public void chooseDestOnMap(PoiItem item) {
        // Unlike setDestLoc, this shows the item's snippet rather than its title.
        endPlace.setText(item.getSnippet());

        rideData.put("mmkv_ride_dest_poi", GsonUtils.toJson(item));

        setResult(RESULT_OK);
        finish();
    }


    public void clear() {
        // Wipes the whole mmkv_ride store, not just the keys this screen writes.
        MMKVUtil.getInstance("mmkv_ride").clear();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops PoiItem posts from reaching this activity after it has been
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
