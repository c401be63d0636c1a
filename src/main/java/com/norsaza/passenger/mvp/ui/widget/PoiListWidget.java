/*
 * Shows place suggestions in a list whose backing ArrayList is shared with the adapter, so every
 * change mutates that list in place and then calls notifyDataSetChanged. At creation it shows the
 * stored destination history. showNearByPois swaps in the stored start history, then appends
 * nearby places sorted by distance. searchPoi replaces the rows with keyword results for a city.
 * setHistoryPois keeps each history as JSON in the "address" store, newest first and at most five
 * entries.
 */
package com.norsaza.passenger.mvp.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norsaza.passenger.app.utils.BaiduCity;
import com.norsaza.passenger.app.utils.BaiduGeoUtil;
import com.norsaza.passenger.app.utils.BaiduPoi;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.mvp.ui.adapter.BaiduPoiListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class PoiListWidget extends ListView {

    /**
     * The adapter holds this same instance, so it must be cleared or filled in place and never
     * reassigned.
     */
    private ArrayList<BaiduPoi> pois = new ArrayList<>();
    private BaiduPoiListAdapter mAdapter;
    private BaiduCity currentCity;
    private AMapLocation currentLoc;

    public PoiListWidget(Context context) {
        super(context);
        init();
    }

    public PoiListWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PoiListWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setDividerHeight(0);
        mAdapter = new BaiduPoiListAdapter(getContext(),pois);
        setAdapter(mAdapter);
        // The adapter is marked finished at creation. onLoading, showNearByPois and searchPoi
        // switch it to loading, and reloadPoiList switches it back.
        mAdapter.onLoadFinished();
        // 历史轨迹
        String history = MMKVUtil.getInstance("address").getString("address_history_dest", "");
        // With no stored destination history the list starts empty.
        if(!TextUtils.isEmpty(history)) {
            ArrayList<BaiduPoi> hisPoi =
                    new Gson().fromJson(history, new TypeToken<List<BaiduPoi>>() {}.getType());
            pois.addAll(hisPoi);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void showNearByPois(LatLng currLoc) {
        mAdapter.onLoading();
        long startTime = System.currentTimeMillis();
        // The 500 passed here is the search radius.
        RegeocodeQuery query = new RegeocodeQuery(LocalUtil.convertPoint(currLoc), 500,    //范围
                "autonavi");
        String hisStart = MMKVUtil.getInstance("address").getString("address_history_start", "");
        // The start history replaces the rows only when something is stored. Otherwise the
        // previous rows stay and the nearby results are added after them.
        if(!TextUtils.isEmpty(hisStart)) {
            ArrayList<BaiduPoi> hisPoi =
                    new Gson().fromJson(hisStart, new TypeToken<List<BaiduPoi>>() {}.getType());
            pois.clear();
            pois.addAll(hisPoi);
            mAdapter.notifyDataSetChanged();
        }

        // startTime goes to BaiduGeoUtil with the query. The timestamps the callbacks receive are
        // not used here.
        BaiduGeoUtil.doReGeoSearch(query, new BaiduGeoUtil.OnLatestGeoSearchListener() {
            @Override
            public void onSearched(List<PoiItem> arrayList, String city, long timestamp, String adCode) {
                Timber.e("-------------------------------------------------------------------------------------------------");
                Timber.w(new Gson().toJson(arrayList));
                // A null result leaves the rows as they are and the adapter still loading, since
                // only reloadPoiList marks it finished.
                if(arrayList == null) {
                    return;
                }
                ArrayList<BaiduPoi> hotPois = new ArrayList<>();
                for(PoiItem item : arrayList){
                    // Each item gets the area code returned by the reverse-geocode search (the
                    // second argument; the fourth is the formatted address).
                    item.setAdCode(city);
                    hotPois.add(new BaiduPoi(item,1));
                    hotPois.get(hotPois.size()-1).distance = LocalUtil.calculateLineDistance(
                            currLoc,item.getLatLonPoint());
                }
                // Sorts nearest first by distance.
                Collections.sort(hotPois, (o1, o2) -> Double.compare(o1.distance, o2.distance));
                // true appends without clearing. For example, 2 start-history rows plus 3 nearby
                // places give 5 rows, with the history first.
                reloadPoiList(hotPois, true);
            }

            @Override
            public void onPoiItemSearched(PoiItem item, String uid, long tiemstamp) {
            }
        }, startTime);
    }

    public void setOnItemClickCallback(BaiduPoiListAdapter.Callback callback) {
        mAdapter.setCallback(callback);
    }

    public void onLoading() {
        mAdapter.onLoading();
        mAdapter.notifyDataSetChanged();
    }

    // 加载获得的POI列表
    public void reloadPoiList(ArrayList<BaiduPoi> arrayList, boolean isReload) {
        // false clears first, so the new rows replace the old ones. true keeps the existing rows
        // and appends after them.
        if(!isReload) {
            pois.clear();
        }
        pois.addAll(arrayList);
        mAdapter.onLoadFinished();
        mAdapter.notifyDataSetChanged();
    }

    public void setCurrLoc(AMapLocation currentLoc) {
        mAdapter.setCurrLoc(currentLoc);
        mAdapter.notifyDataSetChanged();
        // searchPoi reads this location both as a fallback city and as the origin for distances.
        this.currentLoc = currentLoc;
    }

    public void setCurrentCity(BaiduCity currentCity) {
        this.currentCity = currentCity;
        // The city is also saved as JSON under "sp_map_object_city" in the "map" store, though
        // this class never reads it back.
        MMKVUtil.getInstance("map").put("sp_map_object_city", GsonUtils.toJson(currentCity));
    }

    /**
     * History entries are built with 0 as the second BaiduPoi argument, while search results use
     * 1. Saving an entry does not change the rows on screen.
     */
    public void setHistoryPois(PoiItem poiItem,int type) {
        BaiduPoi poi = new BaiduPoi(poiItem, 0);
        // Type 0 is a start and any other value a destination; the list edited is the one stored
        // under that key, whichever history was shown last.
        String key = type == 0 ? "address_history_start" : "address_history_dest";
        String stored = MMKVUtil.getInstance("address").getString(key, "");
        ArrayList<BaiduPoi> historyPois = TextUtils.isEmpty(stored) ? new ArrayList<>()
                : new Gson().fromJson(stored, new TypeToken<List<BaiduPoi>>() {}.getType());
        // Only the first entry whose title matches is removed. The break right after the removal
        // ends the for-each loop before it can advance over the changed list.
        for(BaiduPoi baiduPoi : historyPois) {
            if(baiduPoi.poiItem.getTitle().equals(poiItem.getTitle())) {
                historyPois.remove(baiduPoi);
                break;
            }
        }
        historyPois.add(0, poi);
        // The new entry goes to the front and anything past five is dropped. With five stored
        // entries and no match, the add makes six and index 5, the oldest, is removed.
        if(historyPois.size() > 5) {
            historyPois.remove(5);
        }
        MMKVUtil.getInstance("address").put(key,new Gson().toJson(historyPois));
    }

    public void searchPoi(String keyword) {
        // A search needs either a chosen city or a location that has a city. The keyword is
        // checked only afterwards, so an empty keyword with neither still shows the toast.
        if(currentCity==null &&(this.currentLoc == null || this.currentLoc.getCity() == null)){
            ToastUtils.showShort("请先选择城市");
            return;
        }
        if(TextUtils.isEmpty(keyword)){
            return;
        }
        mAdapter.onLoading();
        long startTime = System.currentTimeMillis();
        // The chosen city's name wins when it is non-empty or no location is known; otherwise the
        // located city is used.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "",
                currentCity != null && (!TextUtils.isEmpty(currentCity.n) || currentLoc == null)? currentCity.n
                        : currentLoc.getCity());
        // Only the first page of up to 20 results is requested.
        query.setPageSize(20); //设置每页条目数目

        // An empty city is only logged, and the search still runs.
        if(TextUtils.isEmpty(query.getCity())) {
            Timber.e("searchPoi: city can not be null");
        }

        BaiduGeoUtil.doPoiSearch(query, new BaiduGeoUtil.OnPoiSearchListener() {
            @Override
            public void onSearched(List<PoiItem> arrayList, long timestamp) {
                Timber.e("-------------------------------------------------------------------------------------------------");
                Timber.w(new Gson().toJson(arrayList));
                if(arrayList == null) {
                    return;
                }
                ArrayList<BaiduPoi> myPoi = new ArrayList<>();
                for(PoiItem item : arrayList){
                    myPoi.add(new BaiduPoi(item, 1));
                    // Distances are measured from the current location when one is known, and
                    // otherwise from the chosen city's g field.
                    if(currentLoc != null)
                        myPoi.get(myPoi.size()-1).distance = LocalUtil.calculateLineDistance(
                                item.getLatLonPoint(), new LatLng(currentLoc.getLatitude(),
                                        currentLoc.getLongitude()));
                    else if(currentCity != null) {
                        // g is read as "longitude,latitude". For example, "116.4,39.9" becomes
                        // LatLng(39.9, 116.4).
                        myPoi.get(myPoi.size()-1).distance = LocalUtil.calculateLineDistance(
                                item.getLatLonPoint(), new LatLng(
                                        Double.parseDouble(currentCity.g.split(",")[1]),
                                        Double.parseDouble(currentCity.g.split(",")[0])));
                    }
                }
                Collections.sort(myPoi, (o1, o2) -> Double.compare(o1.distance, o2.distance));
                // false clears the list, so the search results replace any history or nearby rows.
                reloadPoiList(myPoi, false);
            }

            @Override
            public void onDetailSearched(PoiItem poiItem, long timestamp) {
                Timber.e("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
                Timber.w(new Gson().toJson(poiItem));
            }
        }, startTime);
    }
}
