/*
 * Lets the user pick a pickup point or a destination, or set a saved home or company address, by
 * searching places or tapping nearby ones. The "intent_choose_poi_mode" extra picks the first
 * mode, and changeMode sets the hint, the marker icon and whether favourites are shown. Typed text
 * goes to PoiListWidget as a search. A tapped result is either returned to the caller as
 * "intent_object_poi" or saved as JSON in the "address" MMKV store. A location client started in
 * onCreate fills the city label from the fix, or from the city saved in MMKV, then stops.
 * currentMode and lastChooseMode are shared by changeMode and the list callback, so setting a
 * favourite from a trip mode returns to that trip mode.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.BaiduCity;
import com.norsaza.passenger.app.utils.InputFilters;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.mvp.ui.widget.FavAddressWidget;
import com.norsaza.passenger.mvp.ui.widget.PoiListWidget;

import timber.log.Timber;

/**
 * 选择起点终点
 */
public class ChoosePoiActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Values of the "intent_choose_poi_mode" extra and of currentMode. The _ONLY favourite modes
     * finish after saving, while FAV_HOME_MODE and FAV_COMP_MODE go back to lastChooseMode.
     */
    public static final int CHOOSE_START_MODE = 0;
    public static final int CHOOSE_DEST_MODE = 1;
    public static final int FAV_HOME_MODE = 2;
    public static final int FAV_HOME_MODE_ONLY = 3;
    public static final int FAV_COMP_MODE = 4;
    public static final int FAV_COMP_MODE_ONLY = 5;
    public static final int CHANGE_START_MODE = 6;
    public static final String CITY_KEY = "city_key";
    public static final String POI_TYPE_KEY = "poi_type_key";

    /**
     * Request codes matched in onActivityResult; REQUEST_CHOOSE_CITY_CODE is also used when the
     * city label is tapped.
     */
    public static int REQUEST_FAV_ADDRESS_CODE = 0x01;
    public static int REQUEST_CHOOSE_CITY_CODE = 0x02;

    private TextView tvCityName;
    private EditText etPoiInput;
    private FavAddressWidget favAddWidget;
    private PoiListWidget poiListWidget;
    private ImageView ivChooseType;

    /**
     * 当前的选择模式
     * 0 代表选起点
     * 1 代表选终点
     * 2 代表未设置家 的位置
     * 3 代表只设置家的位置
     * 4 代表未设置公司 的位置
     * 5 代表只设置公司的位置
     */
    private int currentMode = 1;
    private int mPoiType;
    /**
     * Last trip mode entered (start, destination or change-start). Favourite modes leave it
     * unchanged, so changeMode(lastChooseMode) restores the screen after a favourite is saved. It
     * is -1 until a trip mode is entered.
     */
    private int lastChooseMode = -1;
    private Gson mGson;

    /**
     * Latest location fix; its city name is passed to the city chooser.
     */
    private AMapLocation mCurrLoc = null;
    public AMapLocationClient mLocationClient;
    AMapLocationClientOption options;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_poi);
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        mGson = new Gson();

        tvCityName = findViewById(R.id.tv_city_name);
        etPoiInput = findViewById(R.id.et_poi_input);
        favAddWidget = findViewById(R.id.fav_add_widget);
        poiListWidget = findViewById(R.id.poi_list_widget);
        ivChooseType = findViewById(R.id.iv_choose_type);
        etPoiInput.setFilters(new InputFilter[]{InputFilters.SPACE_AVOID, InputFilters.LINE_FEED_AVOID});

        findViewById(R.id.ll_city_name).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.ll_clear_container).setOnClickListener(this);

        // key 0 handles home, any other key handles company; value 0 switches to the matching
        // setting mode, and any other value returns the stored JSON as a PoiItem at once.
        favAddWidget.setCallBack(new FavAddressWidget.OnItemClickCallBack() {
            @Override
            public void onFavItemClick(int key, int value) {
                if (key == 0) {
                    if (value == 0) {
                        changeMode(FAV_HOME_MODE);
                    } else {
                        Intent intent = new Intent();
                        String home = MMKVUtil.getInstance("address").getString("address_home", null);
                        intent.putExtra("intent_object_poi", mGson.fromJson(home, PoiItem.class));
                        setResult(RESULT_OK, intent);
                        finish();
                        // Called right after finish so the closing screen slides down with no
                        // enter animation.
                        overridePendingTransition(0, R.anim.translate_center_to_bottom);
                    }
                } else {
                    if (value == 0) {
                        changeMode(FAV_COMP_MODE);
                    } else {
                        Intent intent = new Intent();
                        String company = MMKVUtil.getInstance("address").getString("address_company", null);
                        intent.putExtra("intent_object_poi", mGson.fromJson(company, PoiItem.class));
                        setResult(RESULT_OK, intent);
                        finish();
                        overridePendingTransition(0, R.anim.translate_center_to_bottom);
                    }
                }
            }

            @Override
            public void onMapChooseClick() {
                startActivity(new Intent(ChoosePoiActivity.this, ChoosePoiMapActivity.class));
            }
        });

        // What a tapped place does depends on the current mode: favourite modes save it, and every
        // other mode returns it.
        poiListWidget.setOnItemClickCallback(poi -> {
            Timber.e(poi.toString());
            switch (currentMode) {
                case FAV_COMP_MODE:
                case FAV_COMP_MODE_ONLY:
                    // 选择收藏夹地址
                    MMKVUtil.getInstance("address").put("address_company", mGson.toJson(poi));
                    favAddWidget.setCompAddr(poi.getTitle());
                    if (currentMode == FAV_COMP_MODE_ONLY) {
                        finish();
                    } else {
                        // Clears the input and restores the trip mode's hint, marker and
                        // favourites row.
                        changeMode(lastChooseMode);
                    }
                    break;
                case FAV_HOME_MODE:
                case FAV_HOME_MODE_ONLY:
                    // 选择收藏夹地址
                    MMKVUtil.getInstance("address").put("address_home", mGson.toJson(poi));
                    favAddWidget.setHomeAddr(poi.getTitle());
                    if (currentMode == FAV_HOME_MODE_ONLY) {
                        finish();
                    } else {
                        changeMode(lastChooseMode);
                    }
                    break;
                default:
                    // Reached for start, destination and change-start modes; the place is recorded
                    // as history for that mode before it is returned.
                    poiListWidget.setHistoryPois(poi, currentMode);
                    Intent intent = new Intent();
                    intent.putExtra("intent_object_poi", poi);
                    setResult(RESULT_OK, intent);
                    finish();
                    overridePendingTransition(0, R.anim.translate_center_to_bottom);
                    break;
            }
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
                // changeMode and the clear button set the text to "", and this check stops that
                // empty string from being sent as a search.
                if (TextUtils.isEmpty(s)) return;
                // 在此处使用搜索引擎输入提示
                poiListWidget.searchPoi(s.toString());
            }
        });

        // 初次进入选择模式
        if (getIntent() != null) {
            // Falls back to 1, CHOOSE_DEST_MODE, when the extra is absent.
            int anInt = getIntent().getIntExtra("intent_choose_poi_mode", 1);
            changeMode(anInt);
            // limits of dest by current city
            String objCity = getIntent().getStringExtra("intent_object_city");
            // The city arrives as a JSON string; if the extra is missing, Gson returns null for a
            // null string and setCurrCity returns early.
            BaiduCity city = mGson.fromJson(objCity, BaiduCity.class);
            setCurrCity(city);
        }

        // initLocationStyle creates mLocationClient, so it must run before startLocation.
        initLocationStyle();
        // 开始定位
        mLocationClient.startLocation();
    }

    private void initLocationStyle() {
        try {
            //初始化client
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位参数
            options = new AMapLocationClientOption();
            // A fix is requested every 1000 ms, and updates continue until a city name has been
            // shown.
            options.setInterval(1000);
            options.setBeidouFirst(true);
            options.setNeedAddress(true);
            options.setSensorEnable(true);
            mLocationClient.setLocationOption(options);
            // 设置定位监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    if (location != null) {
                        // 保存当前位置
                        mCurrLoc = location;
                        poiListWidget.setCurrLoc(mCurrLoc);

                        // Saved city from the "map" store, used only when the fix carries no city
                        // name.
                        BaiduCity city = GsonUtils.fromJson(MMKVUtil.getInstance("map").getString("sp_map_object_city"), BaiduCity.class);
                        if (!TextUtils.isEmpty(mCurrLoc.getCity())) {
                            // Drops a trailing "市" for the label, e.g. "杭州市" shows as "杭州".
                            if (mCurrLoc.getCity().endsWith("市")) {
                                tvCityName.setText(mCurrLoc.getCity().substring(0, mCurrLoc.getCity().length() - 1));
                            } else {
                                tvCityName.setText(mCurrLoc.getCity());
                            }
                            // Stops once a city is shown; if neither the fix nor the saved city
                            // has a name, polling goes on.
                            mLocationClient.stopLocation();
                        } else if (city != null && !TextUtils.isEmpty(city.n)) {
                            // Only this fallback path passes the city to the list widget; the fix
                            // path only updates the label and setCurrLoc.
                            poiListWidget.setCurrentCity(city);
                            if (city.n.endsWith("市")) {
                                tvCityName.setText(city.n.substring(0, city.n.length() - 1));
                            } else {
                                tvCityName.setText(city.n);
                            }
                            mLocationClient.stopLocation();
                        }
                    }
                }
            });
        } catch (Exception exception) {
            Timber.w(exception);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Null check covers the case where initLocationStyle threw before the client was assigned.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mCurrLoc = null;
        super.onDestroy();
    }

    /**
     * Every call clears the input, which also keeps the afterTextChanged search from firing with
     * stale text. Only trip modes update lastChooseMode.
     */
    private void changeMode(int mode) {
        currentMode = mode;
        etPoiInput.setText("");
        if (mode == CHOOSE_START_MODE) {
            lastChooseMode = mode;
            favAddWidget.setVisible(false);
            etPoiInput.setHint("请输入上车点");
            ivChooseType.setImageResource(R.drawable.point_ride_start);
            ivChooseType.setVisibility(View.VISIBLE);
            // Location supplied by the caller; start mode lists places near it rather than waiting
            // for typed input.
            LatLng latLng = getIntent().getParcelableExtra("intent_location");
            poiListWidget.showNearByPois(latLng);
        } else if (mode == CHOOSE_DEST_MODE) {
            lastChooseMode = mode;
            favAddWidget.setVisible(true);
            etPoiInput.setHint("请输入目的地");
            ivChooseType.setImageResource(R.drawable.point_ride_end);
            ivChooseType.setVisibility(View.VISIBLE);
        } else if (mode == FAV_HOME_MODE || mode == FAV_HOME_MODE_ONLY) {
            favAddWidget.setVisible(false);
            etPoiInput.setHint("请设置家的地址");
            // Favourite modes hide the start/end marker. The trip-point modes show it again.
            ivChooseType.setVisibility(View.INVISIBLE);
        } else if (mode == FAV_COMP_MODE || mode == FAV_COMP_MODE_ONLY) {
            favAddWidget.setVisible(false);
            etPoiInput.setHint("请设置公司的地址");
            ivChooseType.setVisibility(View.INVISIBLE);
        } else if (mode == CHANGE_START_MODE) {
            // Shows the same screen as destination mode, but the mode stays 6, so a tapped place
            // is recorded in history under 6.
            lastChooseMode = mode;
            favAddWidget.setVisible(true);
            etPoiInput.setHint("请输入目的地");
            ivChooseType.setImageResource(R.drawable.point_ride_end);
            ivChooseType.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates the label, with the same "市" trimming, sets the search city, and re-runs any current
     * query so the results match the new city.
     */
    public void setCurrCity(BaiduCity city) {
        if (city == null) return;
        if (city.n.endsWith("市")) {
            tvCityName.setText(city.n.substring(0, city.n.length() - 1));
        } else {
            tvCityName.setText(city.n);
        }
        poiListWidget.setCurrentCity(city);
        // 更新了当前城市, 重新输入关键词搜索
        if (!TextUtils.isEmpty(etPoiInput.getText())) {
            poiListWidget.searchPoi(etPoiInput.getText().toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (REQUEST_FAV_ADDRESS_CODE == requestCode && resultCode == RESULT_OK) {
            // 收藏夹地址
            data.getStringExtra("intent_object_poi");
            data.getIntExtra("intent_int_fav_key", -1);
        } else if (REQUEST_CHOOSE_CITY_CODE == requestCode && resultCode == RESULT_OK) {
            // The chooser returns the city as a Parcelable, not the JSON string that onCreate
            // reads.
            BaiduCity city = data.getParcelableExtra("intent_object_city");
            setCurrCity(city);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 选择城市
            case R.id.ll_city_name:
                Intent intent = new Intent(this, ChooseCityActivity.class);
                // Passes the located city name, or null before any fix has arrived.
                intent.putExtra("intent_string_city", mCurrLoc != null ? mCurrLoc.getCity() : null);
                startActivityForResult(intent, REQUEST_CHOOSE_CITY_CODE);
                break;
            // 清空搜索内容
            case R.id.ll_clear_container:
                etPoiInput.setText("");
                break;
            // 退出该页面
            case R.id.tv_cancel:
                finish();
                overridePendingTransition(0, R.anim.translate_center_to_bottom);
                break;
            default:
                break;
        }
    }

    // 点击软件盘外部自动隐藏软件盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN; the event is still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true when the focused view is an EditText and the touch lies outside its window
     * bounds. The comparisons are strict, so a touch on an edge counts as outside: with left 0 and
     * width 100, x = 100 hides the keyboard.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
