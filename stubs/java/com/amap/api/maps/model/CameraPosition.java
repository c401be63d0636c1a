// Stand-in for the AMap 3D map SDK (com.amap.api.maps): CameraPosition; only the members this app and the other stand-ins call.
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override public boolean equals(Object o) {
        return o instanceof CameraPosition && ((CameraPosition) o).target.equals(target) && ((CameraPosition) o).zoom == zoom
                && ((CameraPosition) o).tilt == tilt && ((CameraPosition) o).bearing == bearing;
    }

    @Override public int hashCode() { return target.hashCode() * 31 + Float.hashCode(zoom); }

    @Override public String toString() { return "CameraPosition{target=" + target + ", zoom=" + zoom + "}"; }
}
