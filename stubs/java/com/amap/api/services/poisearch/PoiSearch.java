// Stand-in for the AMap search SDK (com.amap.api.services): PoiSearch (keyword search in the stand-in place table); only the members this app and the other stand-ins call.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString, category, city;
        private int pageSize = 20;

        /** keyword, category ("" = any), city (name with or without 市, cityCode or adCode; "" = nationwide). */
        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() { return queryString; }
        public String getCategory() { return category; }
        public String getCity() { return city; }
        public int getPageSize() { return pageSize; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    }

    /** A circle around a centre: results inside it only, nearest first. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.range = radiusInMeters;
        }

        public LatLonPoint getCenter() { return center; }
        public int getRange() { return range; }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (context == null) throw new AMapException("context is null", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }
    public void setQuery(Query query) { this.query = query; }
    public void setBound(SearchBound bound) { this.bound = bound; }

    /** Places of the query's city whose name or address contains the keyword; answered on the main looper. */
    public void searchPOIAsyn() {
        // Only one page is ever returned here: after filtering, results past the page size (at
        // least 1) are dropped. AMap's Query also takes a page number for reaching later pages.
        final Query q = query;
        if (q == null || q.getQueryString() == null || q.getQueryString().trim().isEmpty()) {
            main.post(() -> { if (listener != null) listener.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER); });
            return;
        }
        String key = q.getQueryString().trim().toLowerCase();
        ArrayList<PoiItem> out;
        if (bound != null && bound.getCenter() != null) {
            out = StandInPlaces.around(bound.getCenter().getLatitude(), bound.getCenter().getLongitude(), bound.getRange());
            out.removeIf(p -> !matches(StandInPlaces.byId(p.getPoiId()), key, q.getCity()));
        } else {
            out = new ArrayList<>();
            for (StandInPlaces.Place p : StandInPlaces.all())
                if (matches(p, key, q.getCity())) out.add(p.toPoiItem(-1));
        }
        while (out.size() > Math.max(1, q.getPageSize())) out.remove(out.size() - 1);
        final PoiResult result = new PoiResult(q, out);
        main.post(() -> { if (listener != null) listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS); });
    }

    /** The place with this id (PoiItem.getPoiId()); a null item with code 1901 if unknown. */
    public void searchPOIIdAsyn(String id) {
        StandInPlaces.Place found = StandInPlaces.byId(id);
        final PoiItem item = found == null ? null : found.toPoiItem(-1);
        final int code = found == null ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS;
        main.post(() -> { if (listener != null) listener.onPoiItemSearched(item, code); });
    }

    /**
     * The query's category is never checked in this stub, so any kind of place can match a
     * keyword. AMap limits results to the POI types given.
     */
    private static boolean matches(StandInPlaces.Place p, String key, String city) {
        return p.inCity(city) && (p.name.toLowerCase().contains(key) || p.address.toLowerCase().contains(key)
                || p.district.contains(key));
    }
}
