/*
 * Lets the user choose a pickup and a destination for a ride booked for another passenger, keeps
 * the chosen places as JSON in the "mmkv_ride" store, and closes with RESULT_OK once a destination
 * is set. onCreate empties that store, reads the passenger, start POI and location from the
 * launching intent, and shows the start place. Clicks go through onViewClick, which opens
 * ChoosePoiActivity directly when location permission is granted and location is on, and otherwise
 * goes through permissionQuest. A destination arrives either in onActivityResult or as a PoiItem
 * event from EventBus. Both paths store the destination and the passenger JSON before finishing.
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
import com.norsaza.passenger.mvp.model.entity.ReplacePassengerInfo;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ReplaceCallAddressActivity extends AppCompatActivity {

    /**
     * Request codes that onActivityResult uses to tell the two picker results apart;
     * REQUEST_CHOOSE_CITY is not used in this class.
     */
    private static final int REQUEST_CHOOSE_CITY = 1;
    private static final int REQUEST_CHOOSE_START_POI = 2;
    private static final int REQUEST_CHOOSE_DEST_POI = 3;
    /**
     * Mode values sent to ChoosePoiActivity as "intent_choose_poi_mode", and also the type
     * argument that tells permissionQuest which picker to open.
     */
    private static final int START_POI = 0;
    private static final int DEST_POI = 1;
    @BindView(R.id.passenger_info)
    TextView userName;
    @BindView(R.id.tv_start)
    TextView startPlace;
    @BindView(R.id.tv_dest)
    TextView endPlace;
    /**
     * Handle to the "mmkv_ride" store, where the chosen start and destination POIs and the
     * passenger JSON are written.
     */
    private MMKVUtil rideData;
    private String name;
    private String number;
    /**
     * Holds the last permission dialog; while it is showing, permissionQuest and onDenied return
     * early, so at most one such dialog is shown at a time.
     */
    AlertDialog alertDialog;
    private LatLng latLng;
    private ReplacePassengerInfo passengerInfo;
    private long chosenTime;
    /**
     * The default true is overwritten in onCreate from the passenger's isCheckoutFirst.
     */
    boolean isCheckFirst = true;
    private PoiItem poiItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReplaceCallAddressActivity.this.setContentView(R.layout.activity_replace_call_address);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();
        // Runs before the store is written, so start or destination values left from an earlier
        // booking are gone before setStartLoc stores the new start.
        clear();
        rideData = MMKVUtil.getInstance("mmkv_ride");
        // The intent must carry "intent_replace_passenger", because its fields are read directly
        // below.
        passengerInfo = GsonUtils.fromJson(getIntent().getStringExtra("intent_replace_passenger"), ReplacePassengerInfo.class);
        poiItem = GsonUtils.fromJson(getIntent().getStringExtra("intent_object_poi"), PoiItem.class);
        // Kept only to pass on to the start picker in chooseStartClicked.
        latLng = getIntent().getParcelableExtra("intent_location");
        number = passengerInfo.mobile;
        name = passengerInfo.name;
        chosenTime = passengerInfo.chosenTime;
        isCheckFirst = passengerInfo.isCheckoutFirst;
        chosenTime = passengerInfo.chosenTime;
        // For example, name "A" and mobile "123" show as "A(123)".
        userName.setText(name + "(" + number + ")");
        // With a null start POI this shows the placeholder, and nothing is stored.
        setStartLoc(poiItem);
    }

    /**
     * For null, shows placeholder text and leaves the store unchanged; otherwise shows the title
     * and saves the POI as JSON under "mmkv_ride_start_poi", which onViewClick reads back before
     * it allows a destination to be chosen.
     */
    public void setStartLoc(PoiItem poi) {
        if (poi == null) {
            startPlace.setText("正在获取上车点");
        } else {
            startPlace.setText(poi.getTitle());
            rideData.put("mmkv_ride_start_poi", GsonUtils.toJson(poi));
        }
    }

    /**
     * Same pattern as setStartLoc, but the POI is saved under "mmkv_ride_dest_poi".
     */
    public void setDestLoc(PoiItem poi) {
        if (poi == null) {
            endPlace.setText("请输入您的目的地");
        } else {
            endPlace.setText(poi.getTitle());
            rideData.put("mmkv_ride_dest_poi", GsonUtils.toJson(poi));
        }
    }

    @OnClick({R.id.choose_end_place,R.id.choose_start_place,R.id.iv_back})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.choose_end_place:
                // Reads the start back from the store rather than the field, so it reflects the
                // latest setStartLoc call, including a start picked later in ChoosePoiActivity.
                PoiItem startPoi = GsonUtils.fromJson(MMKVUtil.getInstance("mmkv_ride").getString("mmkv_ride_start_poi"),PoiItem.class);
                // A destination can be chosen only after a start with a non-empty title whose
                // converted point passes LocalUtil.checkLatlng; otherwise a toast asks the user to
                // choose a pickup first.
                if ( startPoi!= null && !TextUtils.isEmpty(startPoi.getTitle())&&LocalUtil.checkLatlng(LocalUtil.pointConvert(startPoi.getLatLonPoint()))){
                    // Both the fine-location permission and the device's location service are
                    // needed; if either is missing, the request goes through permissionQuest.
                    if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || !LocationUtil.isLocationEnabled()) {
                        permissionQuest(DEST_POI);
                    } else {
                        chooseDestClicked();
                    }
                }else {
                    ToastUtils.showShort("无有效上车点，请选择上车点");
                }
                break;
            case R.id.choose_start_place:
                if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || !LocationUtil.isLocationEnabled()) {
                    permissionQuest(START_POI);
                } else {
                    chooseStartClicked();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Opens the picker in start mode with the current location; its result returns under
     * REQUEST_CHOOSE_START_POI.
     */
    public void chooseStartClicked() {
        Intent intent = new Intent(this, ChoosePoiActivity.class);
        intent.putExtra("intent_choose_poi_mode", START_POI)
                .putExtra("intent_location", latLng);
        startActivityForResult(intent, REQUEST_CHOOSE_START_POI);

    }

    /**
     * The destination picker gets the city string from the launching intent instead of a location.
     */
    public void chooseDestClicked() {
        Intent intent = new Intent(this, ChoosePoiActivity.class);
        intent.putExtra("intent_choose_poi_mode", DEST_POI)
                .putExtra("intent_object_city", getIntent().getStringExtra("intent_object_city"));
        startActivityForResult(intent, REQUEST_CHOOSE_DEST_POI);
    }

    public void permissionQuest(int type) {
        //定位权限检查及弹窗
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        // Asks for the LOCATION permission group. On grant, the picker that matches type opens; on
        // denial, onDenied decides whether to show a dialog.
        PermissionUtils.permissionGroup("LOCATION")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> granted) {
                        switch (type) {
                            case START_POI:
                                chooseStartClicked();
                                break;
                            case DEST_POI:
                                chooseDestClicked();
                                break;
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                        // With no network, a toast is shown and no dialog appears.
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.showShort("网络不可用，请检查网络");
                            return;
                        }
                        if (alertDialog != null && alertDialog.isShowing()) {
                            return;
                        }
                        // Only a permanent denial leads to a dialog; a denial that can still be
                        // asked again does nothing.
                        if (deniedForever.size() > 0) {
                            String title, msg, positive, negative = "";
                            // When the first denied permission is background location, a dialog
                            // appears only if the location service is off, and its positive button
                            // opens the GPS settings.
                            if (Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(denied.get(0))) {
                                if (!LocationUtil.isLocationEnabled()) {
                                    switch (type) {
                                        case START_POI:
                                            negative = "输入上车点";
                                            break;
                                        case DEST_POI:
                                            negative = "输入下车点";
                                            break;
                                    }

                                    title = "定位功能";
                                    msg = "无定位权限，请打开定位权限或手动输入地点";
                                    positive = "现在前往";
                                    alertDialog = new AlertDialog.Builder(ReplaceCallAddressActivity.this)
                                            .setTitle(title)
                                            .setMessage(msg)
                                            .setPositiveButton(positive, (dialog, which) -> {
                                                LocationUtil.openGpsSettings();
                                            })
                                            .setNegativeButton(negative, (dialog, which) -> {
                                                switch (type) {
                                                    case START_POI:
                                                        chooseStartClicked();
                                                        break;
                                                    case DEST_POI:
                                                        chooseDestClicked();
                                                        break;
                                                }
                                            })
                                            .create();
                                    // Touching outside the dialog dismisses it without opening a
                                    // picker.
                                    alertDialog.setCanceledOnTouchOutside(true);
                                    alertDialog.show();
                                }
                            } else {
                                // For any other permanent denial, the positive button opens the
                                // app's details settings. In both dialogs the negative button
                                // still opens the picker for manual entry, for example
                                // chooseDestClicked when type is DEST_POI.
                                switch (type) {
                                    case START_POI:
                                        negative = "输入上车点";
                                        break;
                                    case DEST_POI:
                                        negative = "输入下车点";
                                        break;
                                }
                                title = "定位权限";
                                msg = "无定位权限，请打开定位权限或手动输入地点";
                                positive = "打开定位";
                                alertDialog = new AlertDialog.Builder(ReplaceCallAddressActivity.this)
                                        .setTitle(title)
                                        .setMessage(msg)
                                        .setPositiveButton(positive, (dialog, which) -> {
                                            PermissionUtils.launchAppDetailsSettings();
                                        })
                                        .setNegativeButton(negative, (dialog, which) -> {
                                            switch (type) {
                                                case START_POI:
                                                    chooseStartClicked();
                                                    break;
                                                case DEST_POI:
                                                    chooseDestClicked();
                                                    break;
                                            }
                                        })
                                        .create();
                                alertDialog.setCanceledOnTouchOutside(true);
                                alertDialog.show();
                            }
                        }

                    }
                }).request();
    }

    /**
     * Results that are not RESULT_OK are ignored, and super is called after handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CHOOSE_DEST_POI:
                if (resultCode == RESULT_OK) {
                    // A destination result sets the destination, stores the passenger JSON under
                    // "intent_replace_passenger", reports RESULT_OK and closes this screen.
                    PoiItem poiItem = data.getParcelableExtra("intent_object_poi");
                    setDestLoc(poiItem);
                    rideData.put("intent_replace_passenger",GsonUtils.toJson(passengerInfo));
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case REQUEST_CHOOSE_START_POI:
                if (resultCode == RESULT_OK) {
                    // A start result only updates and stores the start; the screen stays open so a
                    // destination can be chosen next.
                    PoiItem poiItem = data.getParcelableExtra("intent_object_poi");
                    setStartLoc(poiItem);

                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Empties the whole "mmkv_ride" store, not only the keys this class writes.
     */
    public void clear() {
        MMKVUtil.getInstance("mmkv_ride").clear();
    }

    /**
     * Receives each PoiItem posted on the default EventBus while this activity is registered, and
     * treats it as the destination, with the same stores, result and finish as the
     * REQUEST_CHOOSE_DEST_POI path.
     */
    @Subscriber
    public void chooseDestOnMap(PoiItem poiItem) {
        endPlace.setText(poiItem.getTitle());
        rideData.put("mmkv_ride_dest_poi", GsonUtils.toJson(poiItem));
        rideData.put("intent_replace_passenger", GsonUtils.toJson(passengerInfo));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
