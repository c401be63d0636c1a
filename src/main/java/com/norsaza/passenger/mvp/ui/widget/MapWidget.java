/*
 * Shows an AMap map for picking a ride's pickup and destination. It follows the device location
 * and turns the spot under a fixed centre pointer into a pickup place by reverse geocoding. It
 * also draws nearby recommended places and taxis, and in show mode draws start and destination
 * markers with times. Camera moves reach onMapStatusChangeListener, which either snaps to a nearby
 * recommended marker or calls doReGeoSearch. The replies drop stale results by comparing their id
 * with searchId, then go on to setStartLoc, drawPointOnMap or moveToPointOnMap. The one-shot flags
 * isDragMap, isChoosePoi and isNeedMoveMap decide whether the next programmatic camera move
 * happens. The host must set the event listener early and forward mapOnCreate, mapOnResume,
 * mapOnPause and mapOnDestroy to the inner MapView.
 */
package com.norsaza.passenger.mvp.ui.widget;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.Utils;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.BaiduCity;
import com.norsaza.passenger.app.utils.BaiduCityListUtil;
import com.norsaza.passenger.app.utils.BaiduGeoUtil;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.app.utils.LocationUtil;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.mvp.model.entity.RecommendPoi;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.overlay.BaiduMovingMarker;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import timber.log.Timber;

/**
 * Acts as the click listener for its own toolbar icons, centre pointer, expected-time box and city
 * chooser; onClick routes each by view id to the event listener.
 */
public class MapWidget extends RelativeLayout implements View.OnClickListener {
    /**
     * Pickup and destination tags. They are stored under "id" in each marker's Bundle, read back
     * by onMarkerClickListener, and passed as choosePoi to the permission dialogs to pick the
     * manual-input button.
     */
    public static final int START_POI = 0;
    public static final int DEST_POI = 1;
    public static final int RIDE_NOW = 0;
    public static final int RIDE_APPOINT = 1;
    public static final int RIDE_REPLACE = 2;
    /**
     * Only INPUT_MODE is tested by value. SHOW_MODE, CALL_MODE and any other number all take the
     * same else branch in changeMode, which hides the pointer and the right-hand icons.
     */
    public static final int INPUT_MODE = 0;
    public static final int SHOW_MODE = 1;
    public static final int CALL_MODE = 2;
    /**
     * Search radius in metres for every RegeocodeQuery built here, around the pointer, a chosen
     * city or the current location.
     */
    private static final int POI_SEARCH_RANGE = 80;
    /**
     * Distance in metres within which a stopped camera centre snaps to a recommended-place marker
     * instead of starting a reverse geocode; it must stay below POI_SEARCH_RANGE.
     */
    private static final int POI_FORBIDDEN_SEARCH_RANGE = 20;
    public static final int LEFT_ICON = 0;
    public static final int RIGHT_ICON = 1;
    private RelativeLayout toolbarLeftIcon;
    private RelativeLayout toolbarRightIcon2;
    private RelativeLayout toolbarRightIcon;
    private MapView mapView;
    private HomeMapPointer mpPoint;
    private ImageView ivDownIcon;
    private boolean isDragLocation = false;
    private PoiItem mStartPoi;
    private Handler mHandler;
    private boolean useWebApiRecommend = true;
    private int rideMode = RIDE_NOW;
    private long chosenTime = 0;
    private ImageView ivLogo;
    private WaveView aviScale;
    private RelativeLayout toolbar;
    private TextView toolbarTitle;
    private LinearLayout llChooseCity;
    /**
     * Set whenever the camera moves in input mode and also by reLocate. moveMapToPoint consumes it
     * once: it skips the next programmatic move and clears the flag, so a result from the user's
     * own drag does not pull the camera back.
     */
    private boolean isDragMap = false;
    private boolean isDragMapForCityChange = false;
    private boolean isChoosePoi = false;
    /**
     * When false, the next moveToPointOnMap or geocode reply skips the camera move and sets the
     * flag back to true, so it suppresses exactly one move.
     */
    private boolean isNeedMoveMap = true;
    private AVLoadingIndicatorView aviLoad;
    private TextView tvStartOnPoint;
    /**
     * True until a location fix arrives with fine location granted. While it is true, each fix
     * recentres the map through reLocate.
     */
    private boolean isNeedRelocate = true;
    private int currentMode;
    AlertDialog alertDialog;
    private Marker mStartMarker;
    private Marker mDestMarker;
    private TextView tvExceptTime;
    private LinearLayout llExpectTime;
    private LinearLayout llExpectTimeLeft;
    private BaiduCity currentCity;
    private ImageView ivToolbarLeftIcon;
    private ImageView ivToolbarLeftIcon2;
    private float touchY = 0;
    /**
     * Minutes for a car to reach the pickup, written by exceptTimeOnDistance and shown on the
     * start marker clamped to 1..4.
     */
    private int exceptStartTime;
    /**
     * Driving time to the destination, taken from the first path of the drive route search.
     * addDestMarker multiplies it by 1000, so it is treated as seconds.
     */
    private int exceptEndTime;
    /**
     * Set only by setExceptTime; while false, neither the start nor the destination marker shows
     * its time part.
     */
    private boolean canExceptTime;

    /**
     * Ids of taxis currently drawn. Together with the two sparse arrays keyed by the same ids, it
     * is kept in step by syncAddTaxiIdMarkerLocation and syncDeleteTaxiIdMarkerLocation, and
     * cleared by changeMode after the map is wiped.
     */
    private List<Long> taxis;
    private LongSparseArray<Marker> taxiMarkers;
    private LongSparseArray<List<LatLng>> taxiLocations;

    /**
     * Recommended-place markers now on the map. They are replaced as a group by each
     * drawPointOnMap call and dropped to null by changeMode, because map.clear() has already
     * removed them.
     */
    private List<Marker> pois;
    /**
     * Time stamp of the latest reverse geocode request. Any reply carrying a smaller id is older
     * and is ignored.
     */
    private long searchId;
    private Badge leftBadge;
    private Badge rightBadge;

    AMapLocationClient mLocationClient;
    /**
     * currentLatlng is the last valid device fix; pointerLatlng is the map point under the centre
     * pointer, used for geocoding and for splitting places into east and west.
     */
    private LatLng currentLatlng;
    private LatLng pointerLatlng;
    private PoiItem mDestPoi;

    private Animation animation;

    /**
     * Address description from the last onSearched reply of the follow-up geocode in
     * drawPointOnMap. It fills the snippet of the pickup place when it is not empty.
     */
    private String needGeoAddress = "";

    public MapWidget(Context context) {
        super(context);
        init();
    }

    public MapWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout before any findViewById and sets the initial mode. It sets up the map's
     * UI and listeners, then starts location setup. initLocate must come after mapView is found,
     * because it sets the location style on mapView.getMap().
     */
    private void init() {
        currentMode = INPUT_MODE;
        LayoutInflater.from(getContext()).inflate(R.layout.widget_map, this);
        llChooseCity = findViewById(R.id.ll_choose_city);
        llChooseCity.setVisibility(INVISIBLE);
        ivLogo = findViewById(R.id.iv_logo);
        ivLogo.setVisibility(VISIBLE);
        ivDownIcon = findViewById(R.id.iv_down_icon);
        ivDownIcon.setVisibility(VISIBLE);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(GONE);
        toolbarTitle = findViewById(R.id.toolbar_title);
        // Placeholder title until the first location fix or geocode reply writes the city name.
        toolbarTitle.setText("定位中");
        mapView = findViewById(R.id.map_view);
        tvStartOnPoint = findViewById(R.id.tv_start_on_pointer);
        mpPoint = findViewById(R.id.mp_point);
        tvExceptTime = findViewById(R.id.tv_except_time);
        aviLoad = findViewById(R.id.avi_load);
        aviScale = findViewById(R.id.avi_scale);
        aviScale.setStyle(Paint.Style.FILL);
        aviScale.setColor(0x1a3ebea7);
        aviScale.setInterpolator(new LinearOutSlowInInterpolator());
        llExpectTime = findViewById(R.id.ll_except_time);
        llExpectTimeLeft = findViewById(R.id.ll_except_time_left);
        ivToolbarLeftIcon = findViewById(R.id.iv_toolbar_left_icon);
        ivToolbarLeftIcon2 = findViewById(R.id.iv_toolbar_left_icon2);
        toolbarLeftIcon = findViewById(R.id.toolbar_left_icon);
        toolbarRightIcon = findViewById(R.id.toolbar_right_icon);
        toolbarRightIcon2 = findViewById(R.id.toolbar_right_icon2);
        llExpectTime.setOnClickListener(this);
        toolbarLeftIcon.setOnClickListener(this);
        toolbarRightIcon.setOnClickListener(this);
        toolbarRightIcon2.setOnClickListener(this);

        mpPoint.setOnClickListener(this);

        findViewById(R.id.ll_choose_city).setOnClickListener(this);

        // Hides the built-in compass, zoom and scale controls, because the widget draws its own
        // pointer and toolbar.
        mapView.getMap().getUiSettings().setCompassEnabled(false);
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        mapView.getMap().getUiSettings().setScaleControlsEnabled(false);
        mapView.getMap().setMyLocationEnabled(true);

        // Every camera move or fling reaches onMapStatusChangeListener, which drives the pickup
        // lookup.
        mapView.getMap().setOnCameraChangeListener(onMapStatusChangeListener);

        initLocate(getContext());

        initAnimation();
        mapView.getMap().setOnMarkerClickListener(onMarkerClickListener);

    }

    /**
     * Loads the pointer bounce animation; onCameraChangeFinish calls this again if the field has
     * become null.
     */
    private void initAnimation() {
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.translate_center_bounce_pointer);
        animation.setAnimationListener(animationListener);
    }

    /**
     * Reads the Bundle tag set in addStartMarker or addDestMarker. Markers without a Bundle, such
     * as taxis and recommended places, fall through without a callback.
     */
    AMap.OnMarkerClickListener onMarkerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            Bundle object = (Bundle) marker.getObject();
            if (object != null) {
                if (object.getInt("id") == START_POI) {
                    if (mapWidgetEventListener!=null)
                        mapWidgetEventListener.onChangeStartClicked();
                } else if (object.getInt("id") == DEST_POI) {
                    if (mapWidgetEventListener!=null)
                        mapWidgetEventListener.onChangeDestClicked();
                }
            }
            // Returning false leaves the tap to the map's default marker handling after the
            // listener has been told.
            return false;
        }
    };

    /**
     * Fades the toolbar out when the content is scrolled to the top and back in otherwise, using a
     * delayed Fade transition on this layout.
     */
    public void setIsScrollToTop(boolean isScrollToTop) {
        TransitionManager.beginDelayedTransition(MapWidget.this, new Fade());
        toolbar.setVisibility(isScrollToTop ? GONE : VISIBLE);
    }

    public void setScaleShown(boolean showScale) {
        if (showScale) {
            aviScale.start();
            aviScale.stop();
        } else {
            // Hiding uses stopImmediately; showing calls start and then stop on the wave view.
            aviScale.stopImmediately();
        }
    }

    /**
     * 设置图标提醒（红点）
     */
    public void setIconBadge(int type, boolean showBadge) {
        // Badges are made lazily on first show. A badge number of -1 draws a plain dot with no
        // count and 0 hides it. Once a badge exists, a later show redraws the dot only in
        // INPUT_MODE, because changeMode hides it in other modes.
        if (type == LEFT_ICON) {
            if (showBadge) {
                if (leftBadge == null) {
                    leftBadge = new QBadgeView(getContext())
                            .bindTarget(findViewById(R.id.cv_toolbar_left_icon))
                            .setBadgeGravity(GravityCompat.END | Gravity.TOP)
                            .setBadgeNumber(-1);
                } else {
                    if (currentMode == INPUT_MODE) {
                        leftBadge.setBadgeNumber(-1);
                    }
                }
            } else {
                if (leftBadge != null) {
                    leftBadge.setBadgeNumber(0);
                    // The left badge reference is dropped after hiding, so the next show builds a
                    // new QBadgeView on the same target.
                    leftBadge = null;
                }
            }
        } else if (type == RIGHT_ICON) {
            if (showBadge) {
                if (rightBadge == null)
                    rightBadge = new QBadgeView(getContext())
                            .bindTarget(findViewById(R.id.cv_toolbar_right_icon))
                            .setBadgeGravity(GravityCompat.END | Gravity.TOP)
                            .setBadgeNumber(-1);
                else {
                    if (currentMode == INPUT_MODE) {
                        rightBadge.setBadgeNumber(-1);
                    }
                }
            } else {
                // The right badge is hidden but kept, so a later show in INPUT_MODE reuses the
                // same object.
                if (rightBadge != null) {
                    rightBadge.setBadgeNumber(0);
                }
            }
        }
    }

    /**
     * Turns camera movement into a pickup place. Moves in input mode show a "getting pickup" text
     * and mark the map as dragged. When the camera stops, the new centre becomes pointerLatlng and
     * is either snapped to a nearby recommended marker or sent to doReGeoSearch.
     */
    private AMap.OnCameraChangeListener onMapStatusChangeListener = new AMap.OnCameraChangeListener() {
        // Title of the snapped recommended marker, kept in the listener so the snap branch can
        // write it to both the text view and the pointer.
        String startStr;

        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            if (currentMode == INPUT_MODE) {
                tvStartOnPoint.setText("正在获取上车点");
                // Both the text under the pointer and the pointer view get the placeholder, and
                // the pointer jumps while the map moves.
                mpPoint.mapChangeStart("正在获取上车点");
                isDragMap = true;
                isDragMapForCityChange = true;
                mpPoint.jumpAnim();
            }
        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            // Runs for every camera stop, whether the user dragged or animateCamera moved it.
            // pointerLatlng is updated in every mode.
            Timber.w("onCameraChangeFinish: %s", cameraPosition.target);
            pointerLatlng = cameraPosition.target;
            // The drop animation plays whenever the pointer is visible, which changeMode allows
            // only in INPUT_MODE.
            if (mpPoint.getVisibility() == VISIBLE) {
                if (animation == null) {
                    initAnimation();
                }
                mpPoint.downAnim(aviScale);
            }
            // Only a drag in input mode looks up a pickup; programmatic moves in show mode leave
            // the start place alone.
            if (currentMode == INPUT_MODE && isDragMap) {
                boolean isMatchPoi = false;
                if (pois != null && pois.size() > 0) {
                    // Checks every recommended marker, and the last one within 20 m wins. For
                    // example, with markers 12 m and 18 m from the centre, mStartPoi ends up as
                    // the 18 m one if it comes later in the list.
                    for (Marker marker : pois) {
                        if (marker.getPosition() != null) {
                            Timber.e("distance:%s", LocalUtil.calculateLineDistance(
                                    pointerLatlng, marker.getPosition()));
                            if (LocalUtil.calculateLineDistance(pointerLatlng,
                                    marker.getPosition()) <= POI_FORBIDDEN_SEARCH_RANGE) {
                                startStr = marker.getTitle();
                                // The snapped place is built from the marker's position and title
                                // only, with the title also used as the snippet and no id.
                                mStartPoi = new PoiItem(null,
                                        LocalUtil.convertPoint(marker.getPosition()),
                                        startStr,
                                        startStr);
                                isMatchPoi = true;
                            }
                        }
                    }
                }
                if (!isMatchPoi) {
                    // No marker close enough, so it asks for the place within 80 m of the new
                    // centre; the reply comes back through onLatestPoiSearchListener.
                    doReGeoSearch(new RegeocodeQuery(LocalUtil.convertPoint(cameraPosition.target), POI_SEARCH_RANGE, GeocodeSearch.AMAP));
                } else {
                    setStartLoc(mStartPoi);
                    tvStartOnPoint.setText(startStr);
                    mpPoint.setStartPointer(startStr);
                }
            }
        }
    };

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Receives replies to doReGeoSearch. A single place goes to moveToPointOnMap. A list of places
     * is drawn as markers, and if it is empty, a place built from the description text at the
     * pointer is used.
     */
    private BaiduGeoUtil.OnLatestGeoSearchListener onLatestPoiSearchListener =
            new BaiduGeoUtil.OnLatestGeoSearchListener() {
                @Override
                public void onPoiItemSearched(PoiItem poiItem, String cityCode, long id) {
                    // Stale reply check: a request made at time 1000 whose reply comes after one
                    // made at 1500 carries id 1000, which is below searchId, so it is dropped.
                    if (id < searchId) {
                        return;
                    }
                    moveToPointOnMap(poiItem,cityCode);
                }

                @Override
                public void onSearched(List<PoiItem> poiItems, String cityCode, long id, String desc) {
                    // The city code is reported before the staleness check, so even an outdated
                    // reply can update the host's city.
                    if (!TextUtils.isEmpty(cityCode))
                        mapWidgetEventListener.onCityChanged(cityCode);
                    if (id < searchId) {
                        return;
                    }
                    if (poiItems != null && poiItems.size() > 0) {
                        drawPointOnMap(poiItems,cityCode);
                    } else {
                        // With no places found, the pickup becomes the pointer position named by
                        // the description text, tagged with the returned city code.
                        PoiItem item = new PoiItem(
                                null,
                                LocalUtil.convertPoint(pointerLatlng),
                                desc,
                                desc);
                        item.setAdCode(cityCode);
                        setStartLoc(item);
                    }
                }
            };

    /**
     * @param choosePoi 选择poi类型 start:0,dest:1
     */
    public void permissionQuest(int choosePoi) {
        // Does nothing while a follow-up alert is on screen. The explanation dialog built here is
        // a local and is not stored in alertDialog, so it does not block later calls.
        if (alertDialog != null && alertDialog.isShowing()) return;
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle("定位权限使用说明")
                .setMessage("位置授权将帮助您用于便捷输入上车点、记录轨迹、规划导航路线、维护安全秩序、防控运营风险、保障账号安全、方便您自主进行位置共享、与司机共享位置")
                .setPositiveButton("现在授权", (dialog1, which) -> {
                    // Runs after the system permission prompt. A grant starts location if the
                    // location service is on, and otherwise offers GPS settings or manual input. A
                    // denial shows a dialog only when something was denied permanently.
                    PermissionUtils.FullCallback callback = new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            // Both branches return silently with no network connection, so no
                            // dialog appears offline.
                            if (!NetworkUtils.isConnected()) return;
                            if (LocationUtil.isLocationEnabled()) {
                                mLocationClient.startLocation();
                            } else {
                                if (!LocationUtil.isLocationEnabled()) {
                                    if (alertDialog != null && alertDialog.isShowing()) {
                                        return;
                                    }
                                    // Label of the manual-input button, chosen from choosePoi. Any
                                    // value other than START_POI or DEST_POI leaves it empty.
                                    String negativeStr = "";
                                    switch (choosePoi) {
                                        case START_POI:
                                            negativeStr = "输入上车点";
                                            break;
                                        case DEST_POI:
                                            negativeStr = "输入下车点";
                                            break;
                                    }
                                    alertDialog = new AlertDialog.Builder(getContext())
                                            .setTitle("定位功能")
                                            .setMessage("无定位权限，请打开定位权限或手动输入地点")
                                            .setPositiveButton("现在前往", (dialog, which)-> {
                                                LocationUtil.openGpsSettings();
                                            })
                                            .setNegativeButton(negativeStr, (dialog, which)-> {
                                                if (mapWidgetEventListener != null) {
                                                    if (choosePoi == START_POI) {
                                                        mapWidgetEventListener.onChooseStartClicked();
                                                    } else if (choosePoi == DEST_POI) {
                                                        mapWidgetEventListener.onChangeDestClicked();
                                                    }
                                                }
                                            })
                                            .create();
                                    alertDialog.setCanceledOnTouchOutside(true);
                                    alertDialog.show();
                                    // Location updates are stopped while the user decides, so no
                                    // fix arrives behind the dialog.
                                    mLocationClient.stopLocation();
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            if (!NetworkUtils.isConnected()) return;
                            if (alertDialog != null && alertDialog.isShowing()) {
                                return;
                            }
                            String negativeStr = "";
                            switch (choosePoi) {
                                case START_POI:
                                    negativeStr = "输入上车点";
                                    break;
                                case DEST_POI:
                                    negativeStr = "输入下车点";
                                    break;
                            }
                            // Only a permanent denial leads to a dialog; an ordinary denial ends
                            // here quietly.
                            if (permissionsDeniedForever.size() > 0) {
                                // Only the first entry of the denied list is checked. If it is not
                                // background location, the user is sent to the app's details
                                // settings.
                                if (!android.Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(permissionsDenied.get(0))) {
                                    alertDialog = new AlertDialog.Builder(getContext())
                                            .setTitle("定位权限")
                                            .setMessage("无定位权限，请打开定位权限或手动输入地点")
                                            .setPositiveButton("打开定位", (dialog, which)-> {
                                                PermissionUtils.launchAppDetailsSettings();
                                            })
                                            .setNegativeButton(negativeStr, (dialog, which)-> {
                                                if (mapWidgetEventListener != null) {
                                                    if (choosePoi == START_POI) {
                                                        mapWidgetEventListener.onChooseStartClicked();
                                                    } else if (choosePoi == DEST_POI) {
                                                        mapWidgetEventListener.onChangeDestClicked();
                                                    }
                                                }
                                            })
                                            .create();
                                    alertDialog.setCanceledOnTouchOutside(true);
                                    alertDialog.show();
                                    mLocationClient.stopLocation();
                                } else {
                                    // When background location is the first denied entry, a dialog
                                    // appears only if the location service is switched off, and it
                                    // points to GPS settings.
                                    if (!LocationUtil.isLocationEnabled()) {
                                        alertDialog = new AlertDialog.Builder(getContext())
                                                .setTitle("定位功能")
                                                .setMessage("无定位权限，请打开定位权限或手动输入地点")
                                                .setPositiveButton("现在前往", (dialog, which)-> {
                                                    LocationUtil.openGpsSettings();
                                                })
                                                .setNegativeButton(negativeStr, (dialog, which)-> {
                                                    if (mapWidgetEventListener != null) {
                                                        if (choosePoi == START_POI) {
                                                            mapWidgetEventListener.onChooseStartClicked();
                                                        } else if (choosePoi == DEST_POI) {
                                                            mapWidgetEventListener.onChangeDestClicked();
                                                        }
                                                    }
                                                })
                                                .create();
                                        alertDialog.setCanceledOnTouchOutside(true);
                                        alertDialog.show();
                                        mLocationClient.stopLocation();
                                    }
                                }
                            }
                        }
                    };
                    // Requests the whole LOCATION permission group through PermissionUtils, with
                    // the callback above handling the result.
                    PermissionUtils
                            .permissionGroup("LOCATION")
                            .callback(callback).request();
                })
                .setNegativeButton("拒绝授权", (dialog1, which) -> {
                    dialog1.dismiss();
                }).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * First-launch version of the permission request, posted by initLocate. The stored flag
     * "permission_location" is set before the dialog shows, so this path runs at most once per
     * stored state, even if the user dismisses it.
     */
    public void permissionQuest() {
        if (MMKVUtil.getInstance("mmkv_permission").getBoolean("permission_location")) {
            Timber.d("requested ignore");
            return;
        } else {
            MMKVUtil.getInstance("mmkv_permission").put("permission_location", true);
        }
        if (alertDialog != null && alertDialog.isShowing()) return;
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle("定位权限使用说明")
                .setMessage("位置授权将帮助您用于便捷输入上车点、记录轨迹、规划导航路线、维护安全秩序、防控运营风险、保障账号安全、方便您自主进行位置共享、与司机共享位置")
                .setPositiveButton("现在授权", (dialog1, which) -> {
                    PermissionUtils.FullCallback callback = new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            // Unlike the overload above, a grant does not check the network, and
                            // when the location service is off it shows nothing.
                            if (LocationUtil.isLocationEnabled()) {
                                mLocationClient.startLocation();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            if (!NetworkUtils.isConnected()) return;
                            if (alertDialog != null && alertDialog.isShowing()) {
                                return;
                            }
                            // Same split as the overload above: a permanent denial of a
                            // non-background permission goes to app settings, while a
                            // background-location-first denial asks only when the location service
                            // is off. Both negative buttons just close.
                            if (permissionsDeniedForever.size() > 0) {
                                if (!android.Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(permissionsDenied.get(0))) {
                                    alertDialog = new AlertDialog.Builder(getContext())
                                            .setTitle("定位权限")
                                            .setMessage("定位权限已被拒绝，将会影响软件正常使用，请前往设置页授权")
                                            .setPositiveButton("现在前往", (dialog, which)-> {
                                                PermissionUtils.launchAppDetailsSettings();
                                            })
                                            .setNegativeButton("稍后再说", (dialog, which)-> {
                                                dialog.dismiss();
                                            })
                                            .create();
                                    alertDialog.setCanceledOnTouchOutside(true);
                                    alertDialog.show();
                                    mLocationClient.stopLocation();
                                } else {
                                    if (!LocationUtil.isLocationEnabled()) {
                                        alertDialog = new AlertDialog.Builder(getContext())
                                                .setTitle("定位功能")
                                                .setMessage("请打开定位功能，否则将会影响软件正常使用")
                                                .setPositiveButton("现在前往", (dialog, which)-> {
                                                    LocationUtil.openGpsSettings();
                                                })
                                                .setNegativeButton("稍后再说", (dialog, which)-> {
                                                    dialog.dismiss();
                                                })
                                                .create();
                                        alertDialog.setCanceledOnTouchOutside(true);
                                        alertDialog.show();
                                        mLocationClient.stopLocation();
                                    }
                                }
                            }
                        }
                    };
                    PermissionUtils
                            .permissionGroup("LOCATION")
                            .callback(callback).request();
                })
                .setNegativeButton("拒绝授权", (dialog1, which) -> {
                    dialog1.dismiss();
                }).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void showBackButton() {
        toolbarLeftIcon.setVisibility(VISIBLE);
    }

    public void hideBackButton() {
        toolbarLeftIcon.setVisibility(GONE);
    }

    /**
     * Switches between input and display states. Input shows the pointer and the user icon; other
     * modes hide the pointer, expected-time box and right icons and show the second left icon. The
     * left badge dot follows the mode.
     */
    public void changeMode(int mode) {
        currentMode = mode;
        if (mode == INPUT_MODE) {
            mpPoint.setVisibility(VISIBLE);
            toolbarRightIcon.setVisibility(VISIBLE);
            toolbarLeftIcon.setVisibility(VISIBLE);
            ivToolbarLeftIcon.setVisibility(VISIBLE);
            ivToolbarLeftIcon2.setVisibility(GONE);
            if (leftBadge != null && leftBadge.getBadgeNumber() == 0) {
                leftBadge.setBadgeNumber(-1);
            }
        } else {
            mpPoint.setVisibility(GONE);
            llExpectTime.setVisibility(GONE);
            toolbarRightIcon.setVisibility(GONE);
            toolbarRightIcon2.setVisibility(GONE);
            toolbarLeftIcon.setVisibility(VISIBLE);
            ivToolbarLeftIcon2.setVisibility(VISIBLE);
            ivToolbarLeftIcon.setVisibility(GONE);
            if (leftBadge != null && leftBadge.getBadgeNumber() == -1) {
                leftBadge.setBadgeNumber(0);
            }
        }

        // Clearing the map removes every marker, so the cached marker lists are emptied too.
        // Otherwise later updates would act on removed markers.
        mapView.getMap().clear();
        pois = null;
        if (taxis != null)
            taxis.clear();
        if (taxiMarkers != null)
            taxiMarkers.clear();
        if (taxiLocations != null) {
            taxiLocations.clear();
        }
        // Called without a null check, so the event listener must be set before the first mode
        // change.
        mapWidgetEventListener.onModeChange(currentMode);
    }

    public void setUseWebApiRecommend(boolean useWebApi) {
        useWebApiRecommend = useWebApi;
    }

    public int getMode() {
        return currentMode;
    }

    public void setIsNeedMoveMapNextTime(boolean isNeedMoveMap) {
        this.isNeedMoveMap = isNeedMoveMap;
    }

    /**
     * Returns whatever the toolbar title shows, which can still be the placeholder before any
     * location or geocode reply.
     */
    public String getCurrentCity() {
        return toolbarTitle.getText().toString();
    }

    public BaiduCity getCurrentCityEntity() {
        return currentCity;
    }

    /**
     * Uses the measured height of the second left icon, so it returns 0 before the first layout
     * pass.
     */
    public int getToolBarHeight() {
        return ivToolbarLeftIcon2.getMeasuredHeight();
    }

    public void setIsChoosePoi(boolean isChoosePoi) {
        this.isChoosePoi = isChoosePoi;
    }

    public boolean getIsChoosePoi() {
        return isChoosePoi;
    }

    /**
     * The chosen city becomes the current one and the camera moves to it.
     */
    public void setCurrentCityForChooseCity(BaiduCity city) {
        // currentCity is replaced only when the name differs; a same-named city keeps the existing
        // entity.
        if (currentCity == null) {
            currentCity = city;
        } else {
            if (!TextUtils.equals(currentCity.n, city.n)) {
                currentCity = city;
            }
        }
        toolbarTitle.setText(city.n);
        // The city's g field is "longitude,latitude", so index 1 is the latitude and index 0 the
        // longitude; the same order is written by moveToPointOnMap and drawPointOnMap.
        LatLng latLng = new LatLng(
                Double.parseDouble(city.g.split(",")[1]),
                Double.parseDouble(city.g.split(",")[0])
        );
        // Zoom 17 on the city point, followed by a reverse geocode of that point so the pickup
        // follows the new city.
        mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));

        doReGeoSearch(new RegeocodeQuery(LocalUtil.convertPoint(latLng), POI_SEARCH_RANGE, GeocodeSearch.AMAP));
    }
    /**
     * Same as setCurrentCityForChooseCity, but also moves pointerLatlng to the city point at once,
     * so replies and east/west sorting use the new centre before the camera stops.
     */
    public void setCurrentCityForChoosePoi(BaiduCity city) {
        if (currentCity == null) {
            currentCity = city;
        } else {
            if (!TextUtils.equals(currentCity.n, city.n)) {
                currentCity = city;
            }
        }
        toolbarTitle.setText(city.n);
        LatLng latLng = new LatLng(
                Double.parseDouble(city.g.split(",")[1]),
                Double.parseDouble(city.g.split(",")[0])
        );
        mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
        pointerLatlng = latLng;
        doReGeoSearch(new RegeocodeQuery(LocalUtil.convertPoint(latLng), POI_SEARCH_RANGE, GeocodeSearch.AMAP));
    }

    /**
     * Called from geocode replies, so it never moves the camera. A city with a different name
     * replaces currentCity and returns before the title is changed. A first city or a same-named
     * one updates the title.
     */
    public void setCurrentCityForMoveMap(BaiduCity city) {
        if (currentCity == null) {
            currentCity = city;
        } else {
            if (!TextUtils.equals(currentCity.n, city.n)) {
                currentCity = city;
                return;
            }
        }
        toolbarTitle.setText(city.n);
    }

    public LatLng getCurrentLatLng() {
        return currentLatlng;
    }

    public LatLng getPointerLatlng() {
        return pointerLatlng;
    }

    /**
     * A null place shows the "getting pickup" placeholder and keeps the previous mStartPoi. Either
     * way the listener gets the argument, null included.
     */
    public void setStartLoc(PoiItem poi) {
        if (poi == null) {
            tvStartOnPoint.setText("正在获取上车点");
            mpPoint.setStartPointer("正在获取上车点");
        } else {
            mStartPoi = poi;
            tvStartOnPoint.setText(poi.getTitle());
            mpPoint.setStartPointer(poi.getTitle());
        }
        if (mapWidgetEventListener != null)
            mapWidgetEventListener.onStartLocSet(poi);
    }

    public Circle addCircle(CircleOptions circleOptions) {
        return mapView.getMap().addCircle(circleOptions);
    }

    /**
     * Stores the destination and enters show mode only once a start place is also known; a null
     * destination is ignored.
     */
    public void setDestLoc(PoiItem poi) {
        if (poi == null) return;
        mDestPoi = poi;
        if (mStartPoi != null) {
            showResPoi();
        }
    }

    /**
     * Counterpart of setDestLoc: a new start replaces mStartPoi and redraws show mode if a
     * destination exists.
     */
    public void setChangeStartLoc(PoiItem startLoc) {
        if (startLoc == null) return;
        mStartPoi = startLoc;
        if (mDestPoi != null) {
            showResPoi();
        }
    }

    /**
     * Builds the pickup marker from a layout view turned into a bitmap. Its bottom centre is
     * anchored on the place, and its zIndex of 1 draws it below recommended places (10) and taxis
     * (11).
     */
    private void addStartMarker() {
        if (mStartPoi == null) return;
        View view = LayoutInflater.from(getContext()).
                inflate(R.layout.item_drive_info_start, null);
        if (!canExceptTime) {
            view.findViewById(R.id.cv_except_part).setVisibility(GONE);
        } else {
            // Zero or fewer minutes shows "1分钟", and more than 4 is capped, so exceptStartTime 7
            // shows "4分钟" and 3 shows "3分钟".
            if (exceptStartTime <= 0) {
                view.findViewById(R.id.cv_except_part).setVisibility(VISIBLE);
                ((TextView)view.findViewById(R.id.tv_expect)).setText(1+"分钟");
            } else {
                view.findViewById(R.id.cv_except_part).setVisibility(VISIBLE);
                ((TextView)view.findViewById(R.id.tv_expect)).setText((exceptStartTime > 4 ? 4 : exceptStartTime)+"分钟");
            }
        }
        if (mStartPoi.getTitle() != null) {
            // Titles of up to six characters keep the layout's text size; longer ones are set
            // through SpanUtils at 11dp so the marker stays narrow.
            if (mStartPoi.getTitle().length() <= 6) {
                ((TextView) view.findViewById(R.id.tv_start_name)).setText(mStartPoi.getTitle());
            } else {
                SpanUtils.with(((TextView) view.findViewById(R.id.tv_start_name)))
                        .append(mStartPoi.getTitle())
                        .setFontSize(SizeUtils.dp2px(11f), false)
                        .create();
            }
        }

        mStartMarker = mapView.getMap().addMarker(new MarkerOptions()
                .position(LocalUtil.pointConvert(mStartPoi.getLatLonPoint()))
                .anchor(0.5f, 1)
                .icon(BitmapDescriptorFactory.fromView(view))
                .zIndex(1));

        // The Bundle tag lets onMarkerClickListener tell a pickup marker tap from other markers.
        Bundle bundle = new Bundle();
        bundle.putInt("id", START_POI);
        mStartMarker.setObject(bundle);
    }

    private void removeStartMarker() {
        if (mStartMarker != null) {
            mStartMarker.remove();
            mStartMarker = null;
        }
    }

    /**
     * Builds the destination marker the same way as the pickup marker. When times are enabled and
     * a route duration is known, it adds the arrival time as HH:mm.
     */
    private void addDestMarker() {
        if (mDestPoi == null) return;
        View view = LayoutInflater.from(getContext()).
                inflate(R.layout.item_drive_info_dest, null);
        if (!canExceptTime) {
            view.findViewById(R.id.cv_except_part).setVisibility(GONE);
        } else {
            if (exceptEndTime > 0) {
                view.findViewById(R.id.cv_except_part).setVisibility(VISIBLE);
                // Arrival time is now plus the pickup minutes plus the drive seconds. For example,
                // exceptStartTime 3 and exceptEndTime 900 give now + 180000 + 900000 ms, which is
                // 18 minutes ahead.
                long exceptTime = System.currentTimeMillis() + exceptStartTime * 60 * 1000 + exceptEndTime * 1000;
                ((TextView)view.findViewById(R.id.tv_expect))
                        .setText(new SimpleDateFormat("HH:mm").format(exceptTime));
            }
        }

        if (mDestPoi.getTitle() != null && mDestPoi.getTitle().length() <= 6) {
            ((TextView) view.findViewById(R.id.tv_dest_name)).setText(mDestPoi.getTitle());
        } else {
            SpanUtils.with(((TextView) view.findViewById(R.id.tv_dest_name)))
                    .append(mDestPoi.getTitle())
                    .setFontSize(SizeUtils.dp2px(11f), false)
                    .create();
        }

        Bundle bundle = new Bundle();
        bundle.putInt("id", DEST_POI);

        mDestMarker = mapView.getMap().addMarker(new MarkerOptions()
                .position(LocalUtil.pointConvert(mDestPoi.getLatLonPoint()))
                .anchor(0.5f, 1)
                .icon(BitmapDescriptorFactory.fromView(view))
                .zIndex(1));
        mDestMarker.setObject(bundle);

    }

    private void removeDestMarker() {
        if (mDestMarker != null) {
            mDestMarker.remove();
            mDestMarker = null;
        }
    }

    /**
     * 创建移动的taxi marker
     */
    private BaiduMovingMarker addTaxiMarker(LatLng markerPosition, float angle) {
        Marker marker = mapView.getMap().addMarker(new MarkerOptions()
                .position(markerPosition)
                .anchor(0.5f, 0.5f)
                .rotateAngle(angle == 0 ? (float) (Math.random() * 360) : angle)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.taxi_icon))
                .zIndex(11));
        return new BaiduMovingMarker(mapView.getMap(), marker);
    }

    /**
     * 创建静态的taxi marker
     */
    private Marker addTaxiMarker(LatLng markerPosition, float angle, int flag) {
        Marker marker = mapView.getMap().addMarker(new MarkerOptions()
                .position(markerPosition)
                .anchor(0.5f, 0.5f)
                .rotateAngle(angle == 0 ? (float) (Math.random() * 360) : angle)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.taxi_icon))
                .zIndex(11));
        return marker;
    }

    /**
     * Goes back to input mode and recentres on the current pickup; mStartPoi must not be null
     * here, as its point is read directly.
     */
    public void showPoiInput() {
        changeMode(INPUT_MODE);
        setStartLoc(mStartPoi);
        moveMapToPoint(LocalUtil.pointConvert(mStartPoi.getLatLonPoint()));
    }

    /**
     * Show mode wipes the map first, so both markers are added afresh. The destination marker is
     * drawn once now, then redrawn when the async drive route returns with a duration.
     */
    public void showResPoi() {
        changeMode(SHOW_MODE);
        addStartMarker();
        addDestMarker();
        try {
            RouteSearch mRouteSearch = new RouteSearch(getContext());
            mRouteSearch.setRouteSearchListener(onGetRoutePlanResultListener);
            // The route runs from the stored start to the stored destination points; both must be
            // set before this call.
            final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoi.getLatLonPoint(), mDestPoi.getLatLonPoint());
            final RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(
                    fromAndTo,
                    2,
                    null, null, "");
            mRouteSearch.calculateDriveRouteAsyn(driveRouteQuery);
        } catch (AMapException e) {
            Timber.w(e);
        }
    }

    RouteSearch.OnRouteSearchListener onGetRoutePlanResultListener = new RouteSearch.OnRouteSearchListener() {
        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

        }

        // A successful reply with at least one path takes its first path's duration as
        // exceptEndTime. The destination marker is rebuilt either way, so a failed search still
        // redraws it with the previous value.
        @Override
        public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
            if (i == AMapException.CODE_AMAP_SUCCESS && driveRouteResult != null
                    && driveRouteResult.getPaths() != null && driveRouteResult.getPaths().size() > 0) {
                exceptEndTime = (int) driveRouteResult.getPaths().get(0).getDuration();
            }
            removeDestMarker();
            addDestMarker();
        }

        @Override
        public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

        }
    };

    /**
     * Sets isNeedRelocate so the next fix recentres the map. It builds the location client if it
     * is missing, otherwise restarts updates, and restores the visible location icon.
     */
    public void startLocate() {
        isNeedRelocate = true;
        if (mLocationClient == null) {
            initLocate(getContext());
        } else {
            mLocationClient.startLocation();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.interval(4000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromView(LayoutInflater.from(getContext()).inflate(R.layout.locate_icon, null)));
        myLocationStyle.radiusFillColor(0);//设置圆形的填充颜色
        myLocationStyle.strokeColor(0);//设置圆形的边框颜色
        myLocationStyle.myLocationType(5);
        mapView.getMap().setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style

    }

    /**
     * Stops updates and swaps the location icon for R.mipmap.nothing, but keeps the layer on; it
     * does nothing when the client was never made.
     */
    public void stopLocate() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
            myLocationStyle.anchor(0.5f, 0.5f);
            myLocationStyle.interval(4000);
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                    .fromResource(R.mipmap.nothing));
            myLocationStyle.radiusFillColor(0);//设置圆形的填充颜色
            myLocationStyle.strokeColor(0);//设置圆形的边框颜色
            myLocationStyle.myLocationType(5);
            mapView.getMap().setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        }
    }

    /**
     * Recentres on the device. With no valid fix yet, it asks for permission instead. Otherwise
     * pointerLatlng becomes the fix and, in input mode, the camera animates there and a geocode
     * runs. A zoom of 0 means 18.
     */
    public void reLocate(int zoom, int choosePoi) {
        isChoosePoi = false;
        // Both flags are set so the geocode reply and its moveMapToPoint do not move the camera
        // again after this animation.
        isNeedMoveMap = false;
        isDragMap = true;
        if (currentLatlng == null
                || !LocalUtil.checkLatlng(currentLatlng)) {
            permissionQuest(choosePoi);
        } else {
            pointerLatlng = currentLatlng;
            if (currentMode == INPUT_MODE) {
                mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatlng, zoom == 0 ? 18 : zoom));
                doReGeoSearch(new RegeocodeQuery(LocalUtil.convertPoint(currentLatlng), POI_SEARCH_RANGE, GeocodeSearch.AMAP));
            }
        }
    }

    /**
     * Programmatic centring that gives way to the one-shot flags: a pending choose-place or drag
     * flag is cleared and the move skipped. A null or invalid point is ignored.
     */
    public void moveMapToPoint(LatLng latLng) {
        if (isChoosePoi) {
            isChoosePoi = false;
            return;
        }
        if (isDragMap) {
            isDragMap = false;
            return;
        }
        if (latLng == null) return;
        if (!LocalUtil.checkLatlng(latLng)) {
            return;
        }
        pointerLatlng = latLng;
        mapView.getMap().animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    public void moveMapToPointWithBundle(CameraUpdate cameraUpdate) {
        mapView.getMap().animateCamera(cameraUpdate);
    }

    /**
     * Handles each fix from the location client, every 4 seconds as set in initLocate.
     */
    private class MyLocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation == null) return;
            // mapView is null after mapOnDestroy, so late fixes are ignored; an invalid coordinate
            // takes the else branch.
            if (mapView != null
                    && LocalUtil.checkLatlng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()))) {
                toolbarTitle.setText(aMapLocation.getCity());
                currentLatlng = new LatLng(
                        aMapLocation.getLatitude(),
                        aMapLocation.getLongitude()
                );
                // The first valid fix also seeds the pointer position when nothing else has set
                // it.
                if (pointerLatlng == null) {
                    pointerLatlng = currentLatlng;
                }
                mapWidgetEventListener.onLocated(aMapLocation);

                if (isNeedRelocate) {
                    // isNeedRelocate is cleared only with fine location granted, so with coarse
                    // access alone every fix calls reLocate again.
                    if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION))
                        isNeedRelocate = false;
                    // reLocate(0,0) means zoom 18 and START_POI for any permission dialog.
                    reLocate(0,0);
                    // An empty area code leaves the city change to a later camera move; otherwise
                    // the host gets the code at once.
                    if (TextUtils.isEmpty(aMapLocation.getAdCode())) {
                        isDragMapForCityChange = true;
                    } else {
                        mapWidgetEventListener.onCityChanged(aMapLocation.getAdCode());
                    }
                }

            } else if (!LocalUtil.checkLatlng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()))) {
                if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                        && LocationUtil.isLocationEnabled()) {
                    if (!TextUtils.isEmpty(aMapLocation.getCity())
                            && !TextUtils.isEmpty(aMapLocation.getAddress())) {
                        TextUtils.isEmpty(aMapLocation.getAdCode());
                    }
                } else {
                    // Without permission or location service, the pickup text is refreshed from
                    // mStartPoi, which shows the placeholder if it is still null.
                    setStartLoc(mStartPoi);
                }
            }
        }

    }

    /**
     * Creates the location client with 4-second high-accuracy GPS-first updates and addresses,
     * sets the location icon style, and attaches MyLocationListener. On Android 8.x it adds a
     * background notification. Any exception is logged and leaves the client as it was.
     */
    private void initLocate(Context context) {
        try {
            mLocationClient = new AMapLocationClient(context);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setInterval(4000);
            mLocationOption.setGpsFirst(true);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setSensorEnable(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);

            MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                    .fromView(LayoutInflater.from(getContext()).inflate(R.layout.locate_icon, null)));
            myLocationStyle.anchor(0.5f, 0.5f);
            myLocationStyle.strokeColor(0);
            myLocationStyle.radiusFillColor(0);
            myLocationStyle.myLocationType(5);
            mapView.getMap().setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style

            MyLocationListener locationListener = new MyLocationListener();
            mLocationClient.setLocationListener(locationListener);

            // Only API levels from O up to but not including P get background location with a
            // notification on channel "norsaza_locate" that opens Main2Activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                Notification.Builder builder = new Notification.Builder(Utils.getApp(), "norsaza_locate");
                Intent intent = new Intent(Utils.getApp(), Main2Activity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 0,
                        intent, 0);
                builder.setContentIntent(pendingIntent)
                        .setContentTitle("正在进行后台定位")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentText("后台定位通知")
                        .setAutoCancel(true)
                        .setWhen(System.currentTimeMillis());
                Notification notification = builder.build();
                mLocationClient.enableBackgroundLocation(90532, notification);
            }
            // The first-launch permission dialog is posted 500 ms later rather than shown during
            // construction.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    permissionQuest();
                }
            }, 500);
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    public void setMapWidgetEventListener(MapWidgetEventListener mapWidgetEventListener) {
        this.mapWidgetEventListener = mapWidgetEventListener;
    }

    MapWidgetEventListener mapWidgetEventListener;

    /**
     * An open city restores the expected-time box and the current pickup title. A closed city
     * hides the box and shows the no-service text; isCityOpened then gates setExceptTime.
     */
    public void setCityOpened(boolean isOpen) {
        if (isOpen) {
            llExpectTimeLeft.setVisibility(VISIBLE);
            mpPoint.isShowExpectTimeLeft(true);
            if (mStartPoi != null) {
                tvStartOnPoint.setText(mStartPoi.getTitle());
                mpPoint.setStartPointer(mStartPoi.getTitle());
            }
            isCityOpened = true;
        } else {
            llExpectTimeLeft.setVisibility(GONE);
            mpPoint.isShowExpectTimeLeft(false);
            tvStartOnPoint.setText(R.string.no_service);
            mpPoint.setStartPointer(getResources().getString(R.string.no_service));
            isCityOpened = false;
        }
    }

    private boolean isCityOpened = true;
    public boolean getIsCityOpened() {
        return isCityOpened;
    }

    /**
     * Applies only in input mode. In an open city, 1 to 5 minutes shows the time box, with 5 shown
     * as 4, for example 5 gives "4分钟". Zero, negative or more than 5 hides it. canExceptTime
     * records which case applied.
     */
    public void setExceptTime(int minutes) {
        if (currentMode != INPUT_MODE) return;
        if (isCityOpened) {
            if (minutes <= 0) {
                llExpectTimeLeft.setVisibility(GONE);
                mpPoint.isShowExpectTimeLeft(false);
                canExceptTime = false;
            } else if (minutes > 5) {
                llExpectTimeLeft.setVisibility(GONE);
                mpPoint.isShowExpectTimeLeft(false);
                canExceptTime = false;
            } else {
                llExpectTimeLeft.setVisibility(VISIBLE);
                mpPoint.isShowExpectTimeLeft(true);
                mpPoint.setExceptTime(
                        (minutes == 5 ? 4 : minutes) + "分钟",
                        true
                );
                tvExceptTime.setText((minutes == 5 ? 4 : minutes) + "分钟");
                tvExceptTime.setVisibility(VISIBLE);
                // A valid time replaces the loading spinner that doReGeoSearch started.
                aviLoad.hide();
                aviLoad.setVisibility(GONE);
                canExceptTime = true;
            }
        } else {
            llExpectTimeLeft.setVisibility(GONE);
            mpPoint.isShowExpectTimeLeft(false);
            tvStartOnPoint.setText(R.string.no_service);
            mpPoint.setStartPointer(getResources().getString(R.string.no_service));
            canExceptTime = false;
        }
    }

    /**
     * Syncs drawn taxis with a new list. An empty or null list removes all tracked taxis. With no
     * markers yet, every taxi is added. Otherwise known ids missing from the list are removed and
     * the rest are added or updated. Any exception is printed and ignored.
     */
    public void addCarsOnMap(List<ResponseEntity.AroundTaxiInfo> taxis) {
        try {
            if (taxis == null || taxis.size() == 0) {
                if (taxiMarkers != null) {
                    for (Long taxiId : this.taxis) {
                        try {
                            syncDeleteTaxiIdMarkerLocation(taxiId);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    if (this.taxis != null)
                        this.taxis.clear();
                } else {
                    if (this.taxis != null)
                        this.taxis.clear();
                    if (taxiLocations != null)
                        taxiLocations.clear();
                }
            } else {
                if (taxiMarkers == null || taxiMarkers.size() == 0) {
                    //无标记则直接添加
                    for (ResponseEntity.AroundTaxiInfo taxi : taxis) {
                        syncAddTaxiIdMarkerLocation(taxi);
                    }
                } else {
                    //剔除不在范围内的taxi
                    List<Long> deleteMarkerIds =
                            new ArrayList<>(this.taxis);
                    //添加新的taxi
                    for (ResponseEntity.AroundTaxiInfo taxi : taxis) {
                        // The id is passed as a Long object, so the list removes it by value.
                        deleteMarkerIds.remove(Long.valueOf(taxi.taxiId));
                        syncAddTaxiIdMarkerLocation(taxi);
                    }
                    //删除范围外的taxi
                    for (Long id : deleteMarkerIds) {
                        syncDeleteTaxiIdMarkerLocation(id);
                        this.taxis.remove(id);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the three taxi collections on first use, and one static marker per new id from
     * lastLocate, which is "longitude,latitude". It then appends the new location to that id's
     * list.
     */
    private void syncAddTaxiIdMarkerLocation(ResponseEntity.AroundTaxiInfo taxi) {
        if (taxiMarkers == null) {
            taxiMarkers = new LongSparseArray<>();
        }
        if (taxiLocations == null) {
            taxiLocations = new LongSparseArray<>();
        }
        if (taxis == null) {
            taxis = new ArrayList<>();
        }
        List<LatLng> list = null;
        if (taxiMarkers.get(taxi.taxiId) == null) {
            taxiMarkers.put(taxi.taxiId,
                    addTaxiMarker(new LatLng(
                                    Double.parseDouble(taxi.lastLocate.split(",")[1]),
                                    Double.parseDouble(taxi.lastLocate.split(",")[0])),
                            taxi.angle, 0));
            taxis.add(taxi.taxiId);
        }

        list = taxiLocations.get(taxi.taxiId, null);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(
                new LatLng(
                        Double.parseDouble(taxi.lastLocate.split(",")[1]),
                        Double.parseDouble(taxi.lastLocate.split(",")[0])
                )
        );
        taxiLocations.put(taxi.taxiId, list);
        // The list keeps only the newest location: a first report leaves [A]; a second gives
        // [A,B], A is dropped and moveCarsOnMap runs for that id.
        if (list.size() > 1) {
            list.remove(0);
            moveCarsOnMap(taxi.taxiId);
        }
    }

    /**
     * Removes the id's marker from the map and both sparse arrays. A missing marker raises a
     * NullPointerException that is caught, and the delete still runs.
     */
    private void syncDeleteTaxiIdMarkerLocation(Long taxiId) {
        if (taxiMarkers != null) {
            try {
                taxiMarkers.get(taxiId).remove();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            taxiMarkers.delete(taxiId);
        }
        if (taxiLocations != null) {
            taxiLocations.delete(taxiId);
        }
    }

    /**
     * Looks up the taxi's marker and location list and returns when the marker is gone; when
     * locations exist it only makes sure mHandler exists on the main looper.
     */
    private void moveCarsOnMap(Long taxiId) {
        Marker taxiMarker = taxiMarkers.get(taxiId);
        List<LatLng> taxiLocation = taxiLocations.get(taxiId);
        if (taxiMarker == null) return;
        if (taxiLocation != null && taxiLocation.size() >= 1) {
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
        }
    }

    /**
     * Returns a heading in degrees from the absolute slope between the two points, adjusted by
     * quadrant. For example, (0,0) to (1,1) gives atan(1) = 45, and both coordinates grow, so it
     * returns -45. Equal first coordinates give an infinite ratio and 90.
     */
    private float calulateXYAnagle(double px0, double py0, double px1, double py1) {
        float angle;
        angle = (float) (Math.atan(Math.abs((py1 - py0) / (px1 - px0))) * 180 / Math.PI);
        if (px1 > px0 && py1 > py0) {
            return -angle;
        } else if (px1 > px0 && py1 < py0) {
            return angle;
        } else if (px1 < px0 && py1 > py0) {
            return angle - 180;
        }
        return 180 - angle;
    }

    //创建移动动画效果
    private com.amap.api.maps.model.animation.Animation getTransformation(final Marker marker, final LatLng target) {
        TranslateAnimation translateAnimation = new TranslateAnimation(target);
        translateAnimation.setDuration(8000L);
        translateAnimation.setRepeatCount(0);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setAnimationListener(new com.amap.api.maps.model.animation.Animation.AnimationListener() {
            @Override
            public void onAnimationStart() {
                float angle = calulateXYAnagle(marker.getPosition().latitude, marker.getPosition().longitude
                        , target.latitude, target.longitude);
                marker.setRotateAngle(angle);
            }

            @Override
            public void onAnimationEnd() {
            }
        });
        return translateAnimation;
    }

    /**
     * Estimates pickup minutes from the straight-line distance to destLocation at 800 m per
     * minute, rounded up: 2000 m gives 2.5, which becomes 3. The result is stored in
     * exceptStartTime; mStartPoi must be set.
     */
    public int exceptTimeOnDistance(LatLng destLocation) {
        float distance = LocalUtil.calculateLineDistance(mStartPoi.getLatLonPoint(), destLocation);
        int minutes = (int) Math.ceil(distance / 800.0);
        exceptStartTime = minutes;
        return minutes;
    }

    /**
     * Lifecycle forwarding: the host must call these from its own lifecycle so the inner MapView
     * renders and releases correctly.
     */
    public void mapOnResume() {
        mapView.onResume();
    }

    public void mapOnPause() {
        mapView.onPause();
    }

    /**
     * Teardown order: background location off on Android 8.x, stop and destroy the client, clear
     * and release the map, then null mapView so later location callbacks are ignored. Nothing else
     * may be called afterwards.
     */
    public void mapOnDestroy() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            mLocationClient.disableBackgroundLocation(true);
        }
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        mapView.getMap().clear();
        mapView.getMap().setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left icon opens the user page in input mode, and in any other mode returns to
            // input through showPoiInput; both need the listener to be set.
            case R.id.toolbar_left_icon:
                if (mapWidgetEventListener != null)
                    if (currentMode == INPUT_MODE)
                        mapWidgetEventListener.onUserIconClicked();
                    else
                        showPoiInput();
                break;
            case R.id.toolbar_right_icon:
                if (mapWidgetEventListener != null) {
                    mapWidgetEventListener.onActivityIconClicked();
                }
                break;
            case R.id.mp_point:
                if (mapWidgetEventListener!=null)
                    mapWidgetEventListener.onChooseStartClicked();
                break;
            // Tapping the expected-time box opens the start search and clears all taxi markers
            // with an empty list.
            case R.id.ll_except_time:
                if (mapWidgetEventListener != null) {
                    if (!isDragLocation) {
                        mapWidgetEventListener.onChooseStartClicked();
                        addCarsOnMap(null);
                    }
                }
                break;
            case R.id.ll_choose_city:
                if (mapWidgetEventListener != null)
                    mapWidgetEventListener.onChooseCityClicked();
                break;
        }
    }

    /**
     * 执行逆地理编译请求操作
     */
    private void doReGeoSearch(RegeocodeQuery regeocodeQuery) {
        // Hides the time, shows a spinner until setExceptTime arrives, and stamps a new searchId
        // so replies to older requests are dropped.
        mpPoint.setExceptTime(null, false);
        tvExceptTime.setVisibility(GONE);
        aviLoad.setVisibility(VISIBLE);
        aviLoad.show();
        searchId = System.currentTimeMillis();
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                || !LocationUtil.isLocationEnabled()) {
            BaiduGeoUtil.doReGeoSearch(regeocodeQuery, onLatestPoiSearchListener, searchId);
        } else {
            BaiduGeoUtil.doReGeoSearch(regeocodeQuery, onLatestPoiSearchListener, searchId);
        }
    }

    /**
     * Draws up to two recommended places on each side of the pointer with left and right label
     * layouts, replacing the previous set. It then geocodes the pointer again to name the pickup,
     * preferring a recommended name when isMovedRecPoint is set.
     */
    public void drawPointOnMap(List<RecommendPoi> list) {
        if (list != null && list.size() > 0) {
            Map<String, List<RecommendPoi>> map = sortRecommendPoi(list);
            List<RecommendPoi> list_w = map.get("w");
            List<RecommendPoi> list_e = map.get("e");
            ArrayList<MarkerOptions> options = new ArrayList<>();
            for (RecommendPoi poi : list_w) {
                View view = LayoutInflater.from(getContext())
                        .inflate(R.layout.item_marker_poi_left_start, null);
                ((TextView) view.findViewById(R.id.tv_poi_title)).setText(poi.getName());
                // Measuring with unspecified sizes gives the label's natural width, which the
                // anchor needs before the view is turned into a bitmap.
                view.measure(0, 0);
                Timber.e("view.getMeasuredWidth(): " + view.getMeasuredWidth());
                Bundle bundle = new Bundle();
                bundle.putString("address", poi.getName());
                options.add(new MarkerOptions()
                        .position(new LatLng(poi.getGcj02ll_y(), poi.getGcj02ll_x()))
                        .title(poi.getName())
                        .anchor(1- SizeUtils.dp2px(5f) / (float)view.getMeasuredWidth(), 0.5f)
                        .icon(BitmapDescriptorFactory.fromView(view))
                        .zIndex(10));
            }
            for (RecommendPoi poi : list_e) {
                View view = LayoutInflater.from(getContext())
                        .inflate(R.layout.item_marker_poi_right_start, null);
                ((TextView) view.findViewById(R.id.tv_poi_title)).setText(poi.getName());
                view.measure(0, 0);
                Timber.e("view.getMeasuredWidth(): " + view.getMeasuredWidth());
                options.add(new MarkerOptions()
                        .position(new LatLng(poi.getGcj02ll_y(), poi.getGcj02ll_x()))
                        .title(poi.getName())
                        .anchor(SizeUtils.dp2px(4f) / (float)view.getMeasuredWidth(), 0.5f)
                        .icon(BitmapDescriptorFactory.fromView(view))
                        .zIndex(10));
            }
            if (pois != null && pois.size() > 0) {
                for (Marker marker : pois) {
                    marker.remove();
                }
            }
            // All markers are added in one call and kept so the next draw or a camera snap can use
            // them.
            pois = mapView.getMap().addMarkers(options, true);
            mapWidgetEventListener.onMapStateChanged();
            isMovedRecPoint = false;
            if (list.size() > 1) {
                for (int i = 1; i < list.size(); i++) {
                    double distanceDiff = list.get(i).getDistance() - list.get(i-1).getDistance();
                    int sign = distanceDiff < 0 ? -1 : distanceDiff == 0 ? 0 : 1;
                }
            }
        } else {
            isMovedRecPoint = false;
        }
        // Uses the current searchId without a new stamp, so any doReGeoSearch issued meanwhile
        // makes this reply stale.
        BaiduGeoUtil.doReGeoSearch(new RegeocodeQuery(
                        LocalUtil.convertPoint(pointerLatlng), POI_SEARCH_RANGE, GeocodeSearch.AMAP),
                new BaiduGeoUtil.OnLatestGeoSearchListener() {
                    @Override
                    public void onPoiItemSearched(PoiItem poiItem, String cityCode, long id) {
                        if (id < searchId) {
                            return;
                        }
                        // A missing place or an invalid coordinate leaves the pickup unchanged.
                        if (poiItem == null || !LocalUtil.checkLatlng(LocalUtil.pointConvert(poiItem.getLatLonPoint()))) {
                            return;
                        }
                        // The pickup stays at the pointer position rather than the geocoded
                        // place's own point; its snippet comes from needGeoAddress when one was
                        // recorded.
                        PoiItem poi = new PoiItem(
                                null,
                                LocalUtil.convertPoint(pointerLatlng),
                                isMovedRecPoint ? list.get(0).getName() : poiItem.getTitle(),
                                TextUtils.isEmpty(needGeoAddress) ? poiItem.getSnippet(): needGeoAddress);
                        poi.setAdCode(cityCode);
                        poi.setCityName(poiItem.getCityName());
                        if (!isChoosePoi) {
                            setStartLoc(poi);
                        }
                        toolbarTitle.setText(poi.getCityName());
                        if (isNeedMoveMap) {
                            moveMapToPoint(LocalUtil.pointConvert(poi.getLatLonPoint()));
                        } else {
                            isNeedMoveMap = true;
                        }
                        // A city counts as unchanged when either name contains the other, such as
                        // a short name and the same name with a suffix. Otherwise a city entry is
                        // looked up by name, or made with just the name, and given this point as
                        // "longitude,latitude".
                        if (currentCity == null
                                || TextUtils.isEmpty(currentCity.n)
                                || !(currentCity.n.contains(poi.getCityName())
                                || (poi.getCityName()).contains(currentCity.n))) {
                            BaiduCity city = BaiduCityListUtil.getCityByName(getContext(), poi.getCityName());
                            if (city == null) {
                                city = new BaiduCity();
                                city.n = poi.getCityName();
                            }
                            city.g = poi.getLatLonPoint().getLongitude() + "," +poi.getLatLonPoint().getLatitude();
                            setCurrentCityForMoveMap(city);
                        }
                    }

                    @Override
                    public void onSearched(List<PoiItem> poiItems, String cityCode, long id, String desc) {
                        needGeoAddress = desc;
                        if (!TextUtils.isEmpty(cityCode))
                            mapWidgetEventListener.onCityChanged(cityCode);
                        if (poiItems == null || poiItems.size() == 0) {
                            if (list != null && list.size() > 0 && isMovedRecPoint) {
                                PoiItem poi = new PoiItem(
                                        null,
                                        LocalUtil.convertPoint(pointerLatlng),
                                        list.get(0).getName(),
                                        needGeoAddress);
                                poi.setAdCode(cityCode);
                                setStartLoc(poi);
                            } else {
                                PoiItem item = new PoiItem(
                                        null,
                                        LocalUtil.convertPoint(pointerLatlng),
                                        desc,
                                        desc);
                                item.setAdCode(cityCode);
                                setStartLoc(item);
                            }

                        } else if (list == null || list.size() == 0) {
                            drawPointOnMap(poiItems, cityCode);
                        }
                    }
                }, searchId);
    }

    /**
     * About 55 m of latitude (0.0005 degrees at roughly 111 km per degree); a second place on the
     * same side must differ from the first by more than this.
     */
    private static final double LATITUDE_DEPART = 0.0005;

    /**
     * 将poi点分类到地图的东/西方向
     */
    public Map<String, List<RecommendPoi>> sortRecommendPoi(List<RecommendPoi> list) {
        if (list == null || list.size() <= 0) return null;
        Map<String, List<RecommendPoi>> map = new HashMap<>();
        List<RecommendPoi> list_w = new ArrayList<>();
        List<RecommendPoi> list_e = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            list.sort((o1, o2) -> Double.compare(o1.getDistance(), o2.getDistance()));
        for (RecommendPoi poi : list) {
            if (poi.getGcj02ll_x() < pointerLatlng.longitude) {//地图西侧poi
                if (list_w.size() == 0) {
                    list_w.add(poi);
                } else {
                    // Example: the first west place is at latitude 30.0000; one at 30.0003 differs
                    // by 0.0003 and is skipped, while one at 30.0008 is kept as the second and
                    // closes the west list.
                    if (list_w.size() < 2 &&
                            Math.abs(list_w.get(0).getGcj02ll_y() -
                                    poi.getGcj02ll_y()) > LATITUDE_DEPART) {
                        list_w.add(poi);
                    }
                }
            } else {//地图东侧poi
                if (list_e.size() == 0) {
                    list_e.add(poi);
                } else {
                    if (list_e.size() < 2 &&
                            Math.abs(list_e.get(0).getGcj02ll_y() -
                                    poi.getGcj02ll_y()) > LATITUDE_DEPART) {
                        list_e.add(poi);
                    }
                }
            }
        }
        map.put("w", list_w);
        map.put("e", list_e);
        return map;
    }
    /**
     * Geocoded-place version of the drawing above. Each place is tagged with the city code and
     * drawn with the same left and right anchors, and it replaces the previous markers. It does
     * not start a follow-up geocode and does nothing for an empty list.
     */
    public void drawPointOnMap(List<PoiItem> list, String cityCode) {
        if (list != null && list.size() > 0) {
            Map<String, List<PoiItem>> map = sortPoi(list);
            List<PoiItem> list_w = map.get("w");
            List<PoiItem> list_e = map.get("e");
            ArrayList<MarkerOptions> options = new ArrayList<>();
            for (PoiItem poi : list_w) {
                poi.setAdCode(cityCode);
                View view = LayoutInflater.from(getContext())
                        .inflate(R.layout.item_marker_poi_left_start, null);
                ((TextView) view.findViewById(R.id.tv_poi_title)).setText(poi.getTitle());
                view.measure(0, 0);
                Timber.e("view.getMeasuredWidth(): " + view.getMeasuredWidth());
                options.add(new MarkerOptions()
                        .position(LocalUtil.pointConvert(poi.getLatLonPoint()))
                        .title(poi.getTitle())
                        .anchor(1- SizeUtils.dp2px(5f) / (float)view.getMeasuredWidth(), 0.5f)
                        .icon(BitmapDescriptorFactory.fromView(view))
                        .zIndex(10));
            }
            for (PoiItem poi : list_e) {
                poi.setAdCode(cityCode);
                View view = LayoutInflater.from(getContext())
                        .inflate(R.layout.item_marker_poi_right_start, null);
                ((TextView) view.findViewById(R.id.tv_poi_title)).setText(poi.getTitle());
                view.measure(0, 0);
                Timber.e("view.getMeasuredWidth(): " + view.getMeasuredWidth());
                options.add(new MarkerOptions()
                        .position(LocalUtil.pointConvert(poi.getLatLonPoint()))
                        .title(poi.getTitle())
                        .anchor(SizeUtils.dp2px(4f) / (float)view.getMeasuredWidth(), 0.5f)
                        .icon(BitmapDescriptorFactory.fromView(view))
                        .zIndex(10));
            }
            if (pois != null && pois.size() > 0) {
                for (Marker marker : pois) {
                    marker.remove();
                }
            }
            pois = mapView.getMap().addMarkers(options, true);
            mapWidgetEventListener.onMapStateChanged();
        }
    }

    /**
     * 将poi点分类到地图的东/西方向
     */
    public Map<String, List<PoiItem>> sortPoi(List<PoiItem> list) {
        if (list == null || list.size() <= 0) return null;
        Map<String, List<PoiItem>> map = new HashMap<>();
        List<PoiItem> list_w = new ArrayList<>();
        List<PoiItem> list_e = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            list.sort((o1, o2) -> (int) (o1.getDistance() - o2.getDistance()));
        for (PoiItem poi : list) {
            if (poi.getLatLonPoint().getLongitude() < pointerLatlng.longitude) {//地图西侧poi
                if (list_w.size() == 0) {
                    list_w.add(poi);
                } else {
                    if (list_w.size() < 2 &&
                            Math.abs(list_w.get(0).getLatLonPoint().getLatitude() -
                                    poi.getLatLonPoint().getLatitude()) > 0.0005) {
                        list_w.add(poi);
                    }
                }
            } else {//地图东侧poi
                if (list_e.size() == 0) {
                    list_e.add(poi);
                } else {
                    if (list_e.size() < 2 &&
                            Math.abs(list_e.get(0).getLatLonPoint().getLatitude() -
                                    poi.getLatLonPoint().getLatitude()) > 0.0005) {
                        list_e.add(poi);
                    }
                }
            }
        }
        map.put("w", list_w);
        map.put("e", list_e);
        return map;
    }

    /**
     * Takes a single geocoded place: tags it with the city code, makes it the pickup unless a
     * place is being chosen, and sets the title to its city. It then moves the camera unless
     * isNeedMoveMap suppresses one move, and updates currentCity when the names do not match.
     */
    public void moveToPointOnMap(PoiItem poi, String cityCode) {
        if (poi != null) {
            poi.setAdCode(cityCode);
            if (!isChoosePoi) {
                setStartLoc(poi);
            }
            toolbarTitle.setText(poi.getCityName());
            if (isNeedMoveMap) {
                moveMapToPoint(LocalUtil.pointConvert(poi.getLatLonPoint()));
            } else {
                isNeedMoveMap = true;
            }
            // Either name containing the other counts as the same city, so only a real change
            // builds a city entry and passes it to setCurrentCityForMoveMap.
            if (currentCity == null
                    || !(currentCity.n.contains(poi.getCityName())
                    || (poi.getCityName()).contains(currentCity.n))) {
                BaiduCity city = BaiduCityListUtil.getCityByName(getContext(), poi.getCityName());
                if (city == null) {
                    city = new BaiduCity();
                    city.n = poi.getCityName();
                }
                city.g = poi.getLatLonPoint().getLongitude() + "," +poi.getLatLonPoint().getLatitude();
                setCurrentCityForMoveMap(city);
            }
        }
    }

    private boolean isMovedRecPoint = false;
    /**
     * Must be called from the host's onCreate with its saved state before the map is shown; the
     * context argument is not used.
     */
    public void mapOnCreate(Context context, Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    /**
     * Callbacks the widget sends to its host: taps on icons and markers, mode changes, the chosen
     * pickup, each location fix, city codes from geocoding, and redraws of recommended places.
     */
    public interface MapWidgetEventListener {
        Activity getRootActivity();

        void onChangeStartClicked();

        void onChangeDestClicked();

        void onUserIconClicked();

        void onActivityIconClicked();

        void onMessageIconClicked();

        void onChooseStartClicked();

        void onChooseCityClicked();

        void onModeChange(int mode);

        void onStartLocSet(PoiItem startLoc);

        void onLocated(AMapLocation location);

        void onCityChanged(String cityCode);

        void onMapStateChanged();

        void useBaiduWebApiRecommendPois(long searchId);
    }
}
