// Stand-in for the AMap 3D map SDK (com.amap.api.maps): Polyline; only the members this app and the other stand-ins call.
package com.amap.api.maps.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A line on a MapView (made by AMap.addPolyline). */
public final class Polyline {
    private final PolylineOptions options;
    private final View map;
    private List<LatLng> points;
    private boolean removed;

    public Polyline(PolylineOptions options, View map) {
        this.options = options;
        this.map = map;
        this.points = new ArrayList<>(options.getPoints());
    }

    public PolylineOptions getOptions() { return options; }
    public List<LatLng> getPoints() { return points; }
    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); map.postInvalidate(); }
    public void remove() { removed = true; map.postInvalidate(); }
    public boolean isRemoved() { return removed; }
}
