package com.norsaza.passenger.app.utils;

import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Reverse geocoding and place search on the AMap search SDK. Answers reach the listener on the
 * main thread with the time the caller gave, so it can drop answers to older requests.
 */
public class BaiduGeoUtil {

    public interface OnLatestGeoSearchListener {
        /** The places around the point (nearest first), the point's area code and its formatted address. */
        void onSearched(List<PoiItem> poiItems, String adCode, long timestamp, String formatAddress);

        /** The place nearest the point (null when there is none); comes right after onSearched. */
        void onPoiItemSearched(PoiItem poiItem, String adCode, long timestamp);
    }

    public interface OnPoiSearchListener {
        /** The places found; empty when the search failed. */
        void onSearched(List<PoiItem> poiItems, long timestamp);

        void onDetailSearched(PoiItem poiItem, long timestamp);
    }

    /** A failed lookup gives no answer. */
    public static void doReGeoSearch(RegeocodeQuery query, OnLatestGeoSearchListener listener, long timestamp) {
        GeocodeSearch search;
        try {
            search = new GeocodeSearch(Utils.getApp());
        } catch (Exception e) {
            Timber.w(e);
            return;
        }
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null) {
                    Timber.w("reverse geocode failed: %d", rCode);
                    return;
                }
                RegeocodeAddress address = result.getRegeocodeAddress();
                List<PoiItem> pois = address.getPois() != null ? address.getPois() : new ArrayList<>();
                PoiItem nearest = pois.isEmpty() ? null : pois.get(0);
                if (nearest != null && TextUtils.isEmpty(nearest.getCityName())) {
                    // a municipality has a province but no city
                    nearest.setCityName(TextUtils.isEmpty(address.getCity()) ? address.getProvince() : address.getCity());
                }
                listener.onSearched(pois, address.getAdCode(), timestamp, address.getFormatAddress());
                listener.onPoiItemSearched(nearest, address.getAdCode(), timestamp);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        search.getFromLocationAsyn(query);
    }

    public static void doPoiSearch(PoiSearch.Query query, OnPoiSearchListener listener, long timestamp) {
        PoiSearch search;
        try {
            search = new PoiSearch(Utils.getApp(), query);
        } catch (Exception e) {
            Timber.w(e);
            listener.onSearched(new ArrayList<>(), timestamp);
            return;
        }
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                boolean found = rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPois() != null;
                listener.onSearched(found ? result.getPois() : new ArrayList<>(), timestamp);
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }
        });
        search.searchPOIAsyn();
    }
}
