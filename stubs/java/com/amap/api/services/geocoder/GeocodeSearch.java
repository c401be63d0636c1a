// Stand-in for the AMap search SDK (com.amap.api.services): GeocodeSearch (reverse geocoding from the stand-in place table); only the members this app and the other stand-ins call.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StandInPlaces;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        if (context == null) throw new AMapException("context is null", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Answers on the main looper: the nearest place names the address, POIs come from the query radius. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint p = query == null ? null : query.getPoint();
        final RegeocodeResult result;
        final int code;
        if (p == null) {
            result = null;
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            // This stub builds the result at once from the place table on the calling thread and
            // posts only the listener call to the main looper. AMap sends the query to its web
            // service and answers later.
            RegeocodeAddress a = new RegeocodeAddress();
            StandInPlaces.Place near = StandInPlaces.nearest(p.getLatitude(), p.getLongitude());
            if (near != null) {
                a.province = near.province;
                a.city = near.city;
                a.cityCode = near.cityCode;
                a.district = near.district;
                a.adCode = near.adCode;
                a.formatAddress = (near.province.equals(near.city) ? "" : near.province) + near.city + near.district;
                if (StandInPlaces.distance(p.getLatitude(), p.getLongitude(), near.lat, near.lng) <= 1000)
                    a.formatAddress += near.address + near.name + "附近";
            }
            a.pois = StandInPlaces.around(p.getLatitude(), p.getLongitude(), query.getRadius());
            result = new RegeocodeResult(query, a);
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        main.post(() -> {
            if (listener != null) listener.onRegeocodeSearched(result, code);
        });
    }
}
