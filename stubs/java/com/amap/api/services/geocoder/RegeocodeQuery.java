// Stand-in for the AMap search SDK (com.amap.api.services): RegeocodeQuery; only the members this app and the other stand-ins call.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;
    private final String latLonType;

    /** radius in metres around the point for the POIs; latLonType GeocodeSearch.AMAP ("autonavi"). */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public LatLonPoint getPoint() { return point; }
    public float getRadius() { return radius; }
    public String getLatLonType() { return latLonType; }
}
