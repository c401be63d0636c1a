// Stand-in for the AMap search SDK (com.amap.api.services): RouteSearch (driving routes from straight-line distance); only the members this app calls.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StandInPlaces;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() { return from; }
        public LatLonPoint getTo() { return to; }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        /** mode is the routing strategy; the waypoints, avoid areas and avoid road are not used here. */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() { return fromAndTo; }
        public int getMode() { return mode; }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
        if (context == null) throw new AMapException("context is null", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) { this.listener = listener; }

    /**
     * One path, answered on the main looper: straight-line distance x 1.3 in metres, driven at
     * 30 km/h; one step whose polyline is the start and the end.
     */
    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        FromAndTo ft = query == null ? null : query.getFromAndTo();
        final DriveRouteResult result;
        final int code;
        if (ft == null || ft.getFrom() == null || ft.getTo() == null) {
            result = null;
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            LatLonPoint a = ft.getFrom(), b = ft.getTo();
            // Unlike the AMap service, which measures the route along real roads, this takes the
            // straight line times 1.3: points 1000 m apart give 1300 m.
            long metres = Math.round(1.3 * StandInPlaces.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude()));
            // 30 km/h is about 8.33 m/s, so 1300 m gives 156 s; the service's own travel time,
            // from road speeds, is not modelled.
            long seconds = Math.round(metres / (30000.0 / 3600));
            List<LatLonPoint> line = Arrays.asList(a, b);
            result = new DriveRouteResult(Collections.singletonList(
                    new DrivePath(metres, seconds, Collections.singletonList(new DriveStep(line)), line)));
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        main.post(() -> { if (listener != null) listener.onDriveRouteSearched(result, code); });
    }
}
