// Stand-in for the AMap 3D map SDK (com.amap.api.maps): Projection; only the members the other stand-ins and tests call.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

/** Web Mercator between the map's camera and its pixels. */
public final class Projection {
    private final AMap map;

    Projection(AMap map) { this.map = map; }

    public Point toScreenLocation(LatLng p) {
        float[] xy = map.toScreen(p);
        return new Point(Math.round(xy[0]), Math.round(xy[1]));
    }

    public LatLng fromScreenLocation(Point p) { return map.fromScreen(p.x, p.y); }
}
