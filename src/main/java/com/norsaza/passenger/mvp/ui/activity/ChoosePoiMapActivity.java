/*
 * Lets the user pick a destination by moving the map and reading the point at its center, or by
 * searching in a text box whose results appear in PoiListWidget. The first valid fix from the
 * AMapLocationClient centers the map and sets the city. Each time the camera stops, the center
 * either takes the title of a drawn marker close to it, or recommended points are fetched. Up to
 * two labelled markers are then drawn on each side of the center, and the center is
 * reverse-geocoded to name the destination and refresh the city. isFirstDrag holds back updates
 * until the camera has moved, and isChooseFromList stops the next geocode result from replacing a
 * list pick. Confirming posts dest through EventBus and closes this screen and ChoosePoiActivity.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.BaiduCity;
import com.norsaza.passenger.app.utils.BaiduCityListUtil;
import com.norsaza.passenger.app.utils.BaiduGeoUtil;
import com.norsaza.passenger.app.utils.InputFilters;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.mvp.model.entity.BDApiRecResponse;
import com.norsaza.passenger.mvp.model.entity.RecommendPoi;
import com.norsaza.passenger.mvp.ui.widget.MapPointer;
import com.norsaza.passenger.mvp.ui.widget.PoiListWidget;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.ArmsUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

import timber.log.Timber;

/**
 * 目的地选择页 地图控件Activity
 */
public class ChoosePoiMapActivity extends AppCompatActivity implements IView, ActivityLifecycleable {
    /**
     * Request code for the city picker; the same value is matched in onActivityResult to read the
     * picked city.
     */
    public static int REQUEST_CHOOSE_CITY_CODE;

    /**
     * Distance limit from the map center to a drawn marker; a marker this close becomes the
     * destination, and no new recommended points are fetched.
     */
    private static final int POI_FORBIDDEN_SEARCH_RANGE = 20;
    /**
     * Radius passed to the reverse-geocode query built in drawPointOnMap.
     */
    private static final int POI_SEARCH_RANGE = 80;
    /**
     * Minimum latitude gap, in degrees, between the two points kept on one side by the sort
     * methods; points 0.0005 apart are too close, 0.0006 apart is enough.
     */
    private static final double LATITUDE_DEPART = 0.0005;

    ConstraintLayout clParent;
    TextView tvCityName;
    EditText etPoiInput;
    LinearLayout llClearContainer;
    PoiListWidget poiListWidget;
    TextView tvDestName;
    MapView mapView;

    CardView cvLocate;

    LinearLayout llShowDestGroup;
    TextView tvDest;

    /**
     * Handed out by provideLifecycleSubject for the ActivityLifecycleable integration.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();
    private BaiduCity currentCity;
    MapPointer mpPoint;
    /**
     * Set by setDestPoi or by a nearby marker in onCameraChangeFinish; the confirm button does
     * nothing while it is null.
     */
    private PoiItem dest;//目的地的对象
    /**
     * Filled once, from the first valid location fix, and never updated afterwards, so reLocate
     * always returns to that first fix.
     */
    private LatLng currentLatlng;//用户当前经纬度
    /**
     * True from a list pick until the next onSearched callback, which then leaves dest alone and
     * resets it.
     */
    private boolean isChooseFromList;
    private AMapLocationClient mLocationClient;
    /**
     * Map center at the last camera stop, or the fix set by reLocate or the first location; the
     * sort methods split points by its longitude and drawPointOnMap geocodes it, so it must be
     * non-null before they run.
     */
    private LatLng pointerLatlng;
    /**
     * Markers now on the map; each draw removes them all and replaces the list, and
     * onCameraChangeFinish checks them for a nearby match.
     */
    private List<Marker> pois;

    /**
     * Any camera move hides the destination card, and each stop resolves a destination for the new
     * center.
     */
    private AMap.OnCameraChangeListener onMapStatusChangeListener = new AMap.OnCameraChangeListener() {
        // Title of the last marker found in range, kept between the loop and the label update
        // below.
        String startStr;

        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            TransitionManager.beginDelayedTransition(clParent, new Slide(Gravity.BOTTOM));
            llShowDestGroup.setVisibility(View.INVISIBLE);

            // Set on every camera change, programmatic ones included, so the first reLocate
            // animation also unlocks onCameraChangeFinish and the labels in setDestPoi.
            isFirstDrag = true;
        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            if (!isFirstDrag) return;//尚未拖动过地图时跳过
            Timber.w("onMapStatusChangeFinis: %s", cameraPosition.target.toString());
            mpPoint.jumpAnimation();

            pointerLatlng = cameraPosition.target;//记录锚点经纬度

            TransitionManager.beginDelayedTransition(clParent, new Slide(Gravity.BOTTOM));
            llShowDestGroup.setVisibility(View.VISIBLE);
            // Every marker is checked and later matches overwrite earlier ones, so when two
            // markers lie within 20 of the center, the one later in pois wins.
            boolean poiModuleSuc = false;
            if (pois != null && pois.size() > 0) {
                for (Marker poi : pois) {
                    if (poi.getPosition() == null) continue;
                    Timber.e("distance:" + LocalUtil.calculateLineDistance(pointerLatlng, poi.getPosition()));
                    if (LocalUtil.calculateLineDistance(pointerLatlng, poi.getPosition()) <= POI_FORBIDDEN_SEARCH_RANGE) {
                        poiModuleSuc = true;
                        startStr = poi.getTitle();
                        dest = new PoiItem(null, LocalUtil.convertPoint(poi.getPosition()),
                                startStr, startStr);//简单组装一下构建地点对象
                    }
                }
            }
            if (!poiModuleSuc) {//附近没有覆盖物时获取推荐点展示覆盖物
                // drawPointOnMap draws the fetched points, reverse-geocodes pointerLatlng and sets
                // dest from that result; until then dest keeps its previous value.
                LocalUtil.getRecPois(cameraPosition.target, new ErrorHandleSubscriber<BDApiRecResponse>(
                        ArmsUtils.obtainAppComponentFromContext(Utils.getApp())
                                .rxErrorHandler()) {
                    @Override
                    public void onNext(BDApiRecResponse bdApiRecResponse) {
                        drawPointOnMap(bdApiRecResponse.getData());
                    }
                }, ChoosePoiMapActivity.this);
            } else {
                // This branch skips the reverse geocode, so the city label is not refreshed when a
                // marker matches.
                tvDestName.setText(startStr);//根据附近覆盖物给目的地赋值
                tvDest.setText(startStr);
            }
        }
    };

    /**
     * Stays false until the first camera change or list pick; setDestPoi also reads it.
     */
    boolean isFirstDrag;

    /**
     * 点击回调处理
     *
     * @param view
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                killMyself();
                break;
            case R.id.ll_city_name:
                //选择所在城市
                Intent intent = new Intent(this, ChooseCityActivity.class);
                // The picker is given currentCity.n only when a city is already known.
                if (currentCity != null) {
                    intent.putExtra("intent_string_city", currentCity.n);
                }
                startActivityForResult(intent, REQUEST_CHOOSE_CITY_CODE);
                break;
            case R.id.ll_clear_container:
                etPoiInput.setText("");
                break;
            case R.id.cv_locate:
                // Zoom 0 makes reLocate use level 18.
                reLocate(0);
                break;
            case R.id.rtv_btn_sure:
                //确定目的地
                if (dest == null) return;
                // Closes ChoosePoiActivity and this screen, then posts dest as the EventBus event
                // and stores it in the widget history, passing 1.
                AppManager.getAppManager().killActivity(ChoosePoiActivity.class);
                killMyself();
                EventBus.getDefault().post(dest);
                poiListWidget.setHistoryPois(dest, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the city picker is used; the picked BaiduCity comes back under the
        // "intent_object_city" extra.
        if (REQUEST_CHOOSE_CITY_CODE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                BaiduCity city = data.getParcelableExtra("intent_object_city");
                setCurrCity(city);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 选择完城市设置当前城市、刷新界面
     *
     * @param city
     */
    public void setCurrCity(BaiduCity city) {
        // A null city leaves the current city and the labels unchanged.
        if (city == null) return;
        currentCity = city;
        // Only the label drops a trailing 市; currentCity keeps the full string, so a
        // three-character name ending in 市 shows just its first two characters.
        if (city.n.endsWith("市")) {
            tvCityName.setText(city.n.substring(0, city.n.length() - 1));
        } else {
            tvCityName.setText(city.n);
        }
        poiListWidget.setCurrentCity(city);
        if (!TextUtils.isEmpty(etPoiInput.getText())) {//修改城市后进行一次搜索
            poiListWidget.searchPoi(etPoiInput.getText().toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_poi_map);
        ButterKnife.bind(this);
        // MapView must receive onCreate before initMap calls getMap and configures it.
        mapView.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();
        etPoiInput.setFilters(new InputFilter[]{InputFilters.SPACE_AVOID,
                InputFilters.LINE_FEED_AVOID});
        // A list pick sets isFirstDrag so setDestPoi updates the labels at once. It also sets
        // isChooseFromList so the geocode after the camera stops keeps this dest, though a drawn
        // marker in range of the new center can still replace it in onCameraChangeFinish.
        poiListWidget.setOnItemClickCallback(poi -> {
            isFirstDrag = true;
            Timber.e(poi.getTitle());
            isChooseFromList = true;
            setDestPoi(poi);
            mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(LocalUtil.pointConvert(poi.getLatLonPoint()), 18f));
            KeyboardUtils.hideSoftInput(this);
            // Clearing the text fires afterTextChanged, which hides the result list.
            etPoiInput.setText("");
        });
        etPoiInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                TransitionManager.beginDelayedTransition(clParent, new Slide(Gravity.TOP));
                // Every edit searches again with the full text; an empty box only hides the list.
                if (TextUtils.isEmpty(s)) {
                    poiListWidget.setVisibility(View.GONE);
                } else {
                    poiListWidget.setVisibility(View.VISIBLE);
                    poiListWidget.searchPoi(s.toString());
                }
            }
        });
        initMap(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs each activity lifecycle step forwarded to it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client stays null if its construction in initMap threw, hence the check.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mapView.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen and sets no result.
        killMyself();
    }

    /**
     * 初始化地图
     *
     * @param context
     */
    private void initMap(Context context) {
        mapView.getMap().getUiSettings().setCompassEnabled(false);//设置关闭指南针
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);//设置关闭放大缩小按钮
        mapView.getMap().getUiSettings().setScaleControlsEnabled(false);//比例尺
        mapView.getMap().setMyLocationEnabled(true);// 可触发定位并显示当前位置
        MyLocationStyle myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
        // The location icon is a bitmap rendered from the locate_icon layout.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(LayoutInflater.from(this).inflate(R.layout.locate_icon, null)));
        myLocationStyle.anchor(0.5f, 0.5f);//定位图标相对位置位于定位点位置
        // A transparent stroke and fill hide the accuracy circle around the fix.
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.myLocationType(5);
        mapView.getMap().setMyLocationStyle(myLocationStyle); //设置定位蓝点的Style
        // Registered before location starts, so the camera move after the first fix already
        // reaches the listener.
        mapView.getMap().setOnCameraChangeListener(onMapStatusChangeListener);
        try {
            // Any exception in this block is logged by the catch below and location never starts,
            // leaving currentLatlng null so reLocate does nothing.
            mLocationClient = new AMapLocationClient(context);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(4000);
            mLocationOption.setBeidouFirst(true);//设置优先使用北斗
            //设置是否返回地址信息
            mLocationOption.setNeedAddress(true);
            //设置是否使用传感器
            mLocationOption.setSensorEnable(true);
            //给定位客户端对象设置定位参数
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
            //声明定位回调监听器
            MyLocationListener myLocationListener = new MyLocationListener();
            mLocationClient.setLocationListener(myLocationListener);
            // Only on API 26 and 27 is a notification built on the channel id given to the builder
            // and background location enabled with it; other levels start location without it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < 28) {
                Notification.Builder builder = new Notification.Builder(Utils.getApp(), "norsaza_locate");
                Intent nfIntent = new Intent(Utils.getApp(), Main2Activity.class);

                builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, 0))
                        .setContentTitle("正在进行后台定位")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentText("后台定位通知")
                        .setAutoCancel(true)
                        .setWhen(System.currentTimeMillis());
                Notification notification = builder.build();
                mLocationClient.enableBackgroundLocation(90532, notification);
            }
            mLocationClient.startLocation();//启动定位
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    /**
     * 重新定位到用户的当前坐标
     *
     * @param zoom 地图缩放级别 为0时默认18级
     */
    public void reLocate(int zoom) {
        // Requires a fix that passed checkLatlng. pointerLatlng is set at once so sorting uses the
        // fix before the camera stops; reLocate(0) zooms to 18, reLocate(15) to 15.
        if (currentLatlng != null && LocalUtil.checkLatlng(currentLatlng)) {
            pointerLatlng = currentLatlng;
            mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatlng, zoom == 0 ? 18 : zoom));
        }
    }

    private void setDestPoi(PoiItem tip) {
        // dest is always stored, but the labels change only once isFirstDrag is true.
        dest = tip;
        if (!isFirstDrag) return;
        tvDestName.setText(tip.getTitle());
        tvDest.setText(tip.getTitle());
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public Subject<ActivityEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    //在地图上绘制推荐点覆盖物，并逆地理查询锚点位置
    public void drawPointOnMap(List<RecommendPoi> recs) {
        // Timestamp of this call; onPoiItemSearched drops results whose searchTime is earlier than
        // it.
        long searchId = System.currentTimeMillis();
        if (recs != null && recs.size() > 0) {
            // At most two points per side survive. sortRecommendPoi also sorts recs in place on
            // API 24+, which decides which name onSearched uses.
            Map<String, List<RecommendPoi>> dests = sortRecommendPoi(recs);
            List<RecommendPoi> leftDests = dests.get("w");
            List<RecommendPoi> rightDests = dests.get("e");
            ArrayList<MarkerOptions> markers = new ArrayList<>();
            for (RecommendPoi leftDest : leftDests) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_marker_poi_left_dest, null);
                TextView tvPoiTitle = view.findViewById(R.id.tv_poi_title);
                tvPoiTitle.setText(leftDest.getName());
                // measure(0, 0) passes unspecified specs, so getMeasuredWidth is the label's
                // natural width, which the anchor fraction needs.
                view.measure(0, 0);
                Timber.e("view.getMeasuredWidth(): " + view.getMeasuredWidth());
                Bundle markerExtra = new Bundle();
                markerExtra.putString("address", leftDest.getName());//图标相关信息
                // Left markers anchor 5dp in from the view's right edge, so the label sits left of
                // the point; at 3x density with a 200px view the anchor x is 1 - 15/200 = 0.925.
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(new LatLng(leftDest.getGcj02ll_y(), leftDest.getGcj02ll_x()))
                        .title(leftDest.getName())//标注的标题
                        .anchor(1 - SizeUtils.dp2px(5) / (float) view.getMeasuredWidth(), 0.5f)
                        .icon(BitmapDescriptorFactory.fromView(view))
                        .zIndex(10);
                markers.add(markerOptions);
            }
            for (RecommendPoi rightDest : rightDests) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_marker_poi_right_dest, null);
                TextView tvPoiTitle = view.findViewById(R.id.tv_poi_title);
                tvPoiTitle.setText(rightDest.getName());
                view.measure(0, 0);
                Timber.e("view.getMeasuredWidth(): " + view.getMeasuredWidth());
                // Right markers anchor 4dp in from the left edge, so the label sits right of the
                // point; y 0.5 centers it vertically.
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(new LatLng(rightDest.getGcj02ll_y(), rightDest.getGcj02ll_x()))
                        .title(rightDest.getName())//标注的标题
                        .anchor(SizeUtils.dp2px(4) / (float) view.getMeasuredWidth(), 0.5f)
                        .icon(BitmapDescriptorFactory.fromView(view))
                        .zIndex(10);
                markers.add(markerOptions);
            }
            // Old markers are removed only when new ones exist, so an empty recs leaves the
            // previous markers on the map.
            if (pois != null) {
                for (Marker poi : pois) {
                    poi.remove();
                }
            }
            pois = mapView.getMap().addMarkers(markers, true);
        }
        // The reverse geocode of pointerLatlng runs whether or not recs was empty.
        BaiduGeoUtil.doReGeoSearch(new RegeocodeQuery(LocalUtil.convertPoint(pointerLatlng), POI_SEARCH_RANGE, "autonavi"), new BaiduGeoUtil.OnLatestGeoSearchListener() {
            @Override
            public void onPoiItemSearched(PoiItem poiItem, String adCode, long searchTime) {
                if (searchTime < searchId) {
                    return;
                }
                // A missing or invalid result leaves the city label and currentCity as they are.
                if (poiItem == null || !LocalUtil.checkLatlng(LocalUtil.pointConvert(poiItem.getLatLonPoint())))
                    return;
                poiItem.setAdCode(adCode);
                if (poiItem.getCityName().endsWith("市")) {
                    tvCityName.setText(poiItem.getCityName().substring(0, poiItem.getCityName().length() - 1));
                } else {
                    tvCityName.setText(poiItem.getCityName());
                }
                // The city is replaced only when neither name contains the other, so a name with
                // or without a trailing 市 still matches. The replacement comes from
                // BaiduCityListUtil or is built from the result name, with g set to the result's
                // "longitude,latitude".
                if (currentCity == null
                        || !(currentCity.n.contains(poiItem.getCityName()) || poiItem.getCityName().contains(currentCity.n))) {
                    BaiduCity poiSearchCity = BaiduCityListUtil.getCityByName(ChoosePoiMapActivity.this, poiItem.getCityName());
                    if (poiSearchCity == null) {
                        poiSearchCity = new BaiduCity();
                        poiSearchCity.n = poiItem.getCityName();
                    }
                    poiSearchCity.g = String.valueOf(poiItem.getLatLonPoint().getLongitude()) + ","
                            + poiItem.getLatLonPoint().getLatitude();
                    setCurrCity(poiSearchCity);
                }
            }

            @Override
            public void onSearched(List<PoiItem> poiItemList, String adCode, long searchTime, String recFormat) {
                // With recommendations, dest is named after recs.get(0), the nearest one on API
                // 24+ where the list was sorted, with recFormat as its snippet. Otherwise it takes
                // recFormat as its name and the geocoded POIs are drawn.
                if (recs != null && recs.size() > 0 && !isChooseFromList) {
                    PoiItem poiItem = new PoiItem(null,
                            LocalUtil.convertPoint(pointerLatlng), recs.get(0).getName(),
                            recFormat);
                    poiItem.setAdCode(adCode);
                    setDestPoi(poiItem);
                } else if (poiItemList != null && poiItemList.size() > 0 && !isChooseFromList) {
                    PoiItem poiItem = new PoiItem(null,
                            LocalUtil.convertPoint(pointerLatlng), recFormat,
                            recFormat);
                    poiItem.setAdCode(adCode);
                    setDestPoi(poiItem);
                    // This overload only draws markers and starts no new geocode.
                    drawPointOnMap(poiItemList, adCode);
                }
                // Reset on every result, so a list pick holds back just one geocode.
                isChooseFromList = false;
            }
        }, searchId);
    }

    public void drawPointOnMap(List<PoiItem> recs, String adCode) {
        // Uses the same layouts and anchors as the other overload; each drawn item also gets
        // adCode stamped on it, and an empty list draws nothing and keeps the old markers.
        if (recs != null && recs.size() > 0) {
            Map<String, List<PoiItem>> dests = sortPoi(recs);
            List<PoiItem> leftDests = dests.get("w");
            List<PoiItem> rightDests = dests.get("e");
            ArrayList<MarkerOptions> markers = new ArrayList<>();
            for (PoiItem leftDest : leftDests) {
                leftDest.setAdCode(adCode);
                View view = LayoutInflater.from(this).inflate(R.layout.item_marker_poi_left_dest, null);
                TextView tvPoiTitle = view.findViewById(R.id.tv_poi_title);
                tvPoiTitle.setText(leftDest.getTitle());
                view.measure(0, 0);
                Timber.e("view.getMeasuredWidth(): " + view.getMeasuredWidth());
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(LocalUtil.pointConvert(leftDest.getLatLonPoint()))
                        .title(leftDest.getTitle())//标注的标题
                        .anchor(1 - SizeUtils.dp2px(5) / (float) view.getMeasuredWidth(), 0.5f)
                        .icon(BitmapDescriptorFactory.fromView(view))
                        .zIndex(10);
                markers.add(markerOptions);
            }
            for (PoiItem rightDest : rightDests) {
                rightDest.setAdCode(adCode);
                View view = LayoutInflater.from(this).inflate(R.layout.item_marker_poi_right_dest, null);
                TextView tvPoiTitle = view.findViewById(R.id.tv_poi_title);
                tvPoiTitle.setText(rightDest.getTitle());
                view.measure(0, 0);
                Timber.e("view.getMeasuredWidth(): " + view.getMeasuredWidth());
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(LocalUtil.pointConvert(rightDest.getLatLonPoint()))
                        .title(rightDest.getTitle())//标注的标题
                        .anchor(SizeUtils.dp2px(4) / (float) view.getMeasuredWidth(), 0.5f)
                        .icon(BitmapDescriptorFactory.fromView(view))
                        .zIndex(10);
                markers.add(markerOptions);
            }
            if (pois != null) {
                for (Marker poi : pois) {
                    poi.remove();
                }
            }
            pois = mapView.getMap().addMarkers(markers, true);
        }
    }

    public Map<String, List<RecommendPoi>> sortRecommendPoi(List<RecommendPoi> recs) {
        // drawPointOnMap checks for a non-empty list first, so this class never reaches the null
        // return.
        if (recs == null || recs.size() <= 0) return null;
        Map<String, List<RecommendPoi>> result = new HashMap<>();
        List<RecommendPoi> leftSet = new ArrayList<>();
        List<RecommendPoi> rightSet = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 24) {
            // List.sort exists only from API 24, so older devices keep the server order.
            recs.sort((recommendPoi, other) -> Double.compare(recommendPoi.getDistance(), other.getDistance()));
        }
        for (RecommendPoi rec : recs) {
            // A point with a smaller longitude than pointerLatlng goes under "w", an equal or
            // larger one under "e"; pointerLatlng must be non-null here.
            if (rec.getGcj02ll_x() < pointerLatlng.longitude) {
                // Each side keeps its first point and at most one more whose latitude differs from
                // the first by more than LATITUDE_DEPART; sorted points at latitudes 30.0000,
                // 30.0003 and 30.0010 keep the first and third.
                if (leftSet.size() == 0) {
                    leftSet.add(rec);
                } else if (leftSet.size() < 2) {
                    if (Math.abs(leftSet.get(0).getGcj02ll_y() - rec.getGcj02ll_y()) > LATITUDE_DEPART) {
                        leftSet.add(rec);
                    }
                }
            } else {
                if (rightSet.size() == 0) {
                    rightSet.add(rec);
                } else if (rightSet.size() < 2) {
                    if (Math.abs(rightSet.get(0).getGcj02ll_y() - rec.getGcj02ll_y()) > LATITUDE_DEPART) {
                        rightSet.add(rec);
                    }
                }
            }
        }
        // Both keys are always present, possibly with empty lists, so the draw loops can iterate
        // them directly.
        result.put("w", leftSet);
        result.put("e", rightSet);
        return result;
    }

    public Map<String, List<PoiItem>> sortPoi(List<PoiItem> recs) {
        if (recs == null || recs.size() <= 0) return null;
        Map<String, List<PoiItem>> result = new HashMap<>();
        List<PoiItem> leftSet = new ArrayList<>();
        List<PoiItem> rightSet = new ArrayList<>();
        // On API 24+ the list is sorted in place by the difference of the getDistance values, then
        // split exactly as in sortRecommendPoi.
        if (Build.VERSION.SDK_INT >= 24) {
            recs.sort((recommendPoi, other) -> (int) (recommendPoi.getDistance() - other.getDistance()));
        }
        for (PoiItem rec : recs) {
            if (rec.getLatLonPoint().getLongitude() < pointerLatlng.longitude) {
                if (leftSet.size() == 0) {
                    leftSet.add(rec);
                } else if (leftSet.size() < 2) {
                    if (Math.abs(leftSet.get(0).getLatLonPoint().getLatitude() - rec.getLatLonPoint().getLatitude()) > LATITUDE_DEPART) {
                        leftSet.add(rec);
                    }
                }
            } else {
                if (rightSet.size() == 0) {
                    rightSet.add(rec);
                } else if (rightSet.size() < 2) {
                    if (Math.abs(rightSet.get(0).getLatLonPoint().getLatitude() - rec.getLatLonPoint().getLatitude()) > LATITUDE_DEPART) {
                        rightSet.add(rec);
                    }
                }
            }
        }
        result.put("w", leftSet);
        result.put("e", rightSet);
        return result;
    }

    //定位服务监听器
    private class MyLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Fixes arrive every 4000 ms; a null fix, a missing MapView and coordinates failing
            // checkLatlng are ignored.
            if (amapLocation != null) {
                if (mapView == null) return;
                if (!LocalUtil.checkLatlng(new LatLng(amapLocation.getLatitude(),
                        amapLocation.getLongitude())))
                    return;
                // Only the first valid fix moves the camera, and pointerLatlng takes it only if no
                // camera stop has set it yet.
                if (currentLatlng == null) {
                    currentLatlng = new LatLng(amapLocation.getLatitude(),
                            amapLocation.getLongitude());
                    reLocate(0);
                    if (pointerLatlng == null) {
                        pointerLatlng = currentLatlng;
                    }
                }
                // Every valid fix, not just the first, is passed to the list widget.
                poiListWidget.setCurrLoc(amapLocation);
                // The city is built from the fix only while none has been chosen or geocoded; g is
                // set to the fix's "longitude,latitude".
                if (currentCity == null) {
                    if (amapLocation.getCity().endsWith("市")) {
                        tvCityName.setText(amapLocation.getCity().substring(0, amapLocation.getCity().length() - 1));
                    } else {
                        tvCityName.setText(amapLocation.getCity());
                    }
                    //构建当前城市对象依据定位经纬度文本
                    currentCity = new BaiduCity();
                    currentCity.n = amapLocation.getCity();
                    currentCity.g = String.valueOf(amapLocation.getLongitude()) + "," + amapLocation.getLatitude();
                    poiListWidget.setCurrentCity(currentCity);
                }
            }
        }
    }
}
