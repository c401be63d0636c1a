/*
 * Shows the stored home and company addresses and passes taps on to a single callback. init
 * inflates the layout, fills both labels once from the "address" MMKV store, and binds the two
 * favourite rows and the map entry. Nothing refreshes the labels later by itself, so callers
 * update them through setHomeAddr and setCompAddr. Each favourite tap reads the store again at
 * that moment, so the reported flag follows the current stored value even when a label is out of
 * date.
 */
package com.norsaza.passenger.mvp.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;

/**
 * The home / company favourites and the "choose on map" entry of ChoosePoiActivity. The labels show
 * the titles stored in the "address" store (address_home / address_company, PoiItem JSON). A tap
 * reports (0 home or 1 company, 1 when that address is stored else 0).
 */
public class FavAddressWidget extends LinearLayout {

    private TextView tvFavHome;
    private TextView tvFavCompany;
    private OnItemClickCallBack callBack;

    public FavAddressWidget(Context context) {
        super(context);
        init();
    }

    public FavAddressWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FavAddressWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.widget_fav_address, this);
        tvFavHome = findViewById(R.id.tv_fav_home);
        tvFavCompany = findViewById(R.id.tv_fav_company);
        // The labels are filled before any callback can be set, and a missing or empty entry gives
        // null, which shows the hint text.
        setHomeAddr(storedTitle("address_home"));
        setCompAddr(storedTitle("address_company"));
        findViewById(R.id.ll_fav_home).setOnClickListener(v -> onFavClick(0, "address_home"));
        findViewById(R.id.ll_fav_company).setOnClickListener(v -> onFavClick(1, "address_company"));
        findViewById(R.id.tv_map_choose).setOnClickListener(v -> {
            if (callBack != null) callBack.onMapChooseClick();
        });
    }

    private void onFavClick(int key, String storeKey) {
        if (callBack != null) {
            // Only whether the raw JSON string is empty decides the value; it is not parsed here,
            // so any non-empty string counts as stored.
            callBack.onFavItemClick(key, TextUtils.isEmpty(storedJson(storeKey)) ? 0 : 1);
        }
    }

    private static String storedJson(String key) {
        return MMKVUtil.getInstance("address").getString(key, null);
    }

    private static String storedTitle(String key) {
        String json = storedJson(key);
        if (TextUtils.isEmpty(json)) return null;
        // Gson returns null for the JSON literal null, hence the check before getTitle; a null
        // title also ends up as the hint.
        PoiItem poi = new Gson().fromJson(json, PoiItem.class);
        return poi == null ? null : poi.getTitle();
    }

    public void setCallBack(OnItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    /** An empty title shows the "set" hint. */
    public void setHomeAddr(String title) {
        tvFavHome.setText(TextUtils.isEmpty(title) ? "设置家的地址" : title);
    }

    public void setCompAddr(String title) {
        tvFavCompany.setText(TextUtils.isEmpty(title) ? "设置公司地址" : title);
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public interface OnItemClickCallBack {
        void onFavItemClick(int key, int value);

        void onMapChooseClick();
    }
}
