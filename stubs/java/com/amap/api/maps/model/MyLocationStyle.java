// Stand-in for the AMap 3D map SDK (com.amap.api.maps): MyLocationStyle; only the members this app calls.
package com.amap.api.maps.model;

/** How the device position is drawn; the stand-in draws the icon only (no accuracy circle). */
public class MyLocationStyle {
    private BitmapDescriptor myLocationIcon;
    private float anchorU = 0.5f, anchorV = 0.5f;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) { this.myLocationIcon = icon; return this; }
    public MyLocationStyle anchor(float u, float v) { anchorU = u; anchorV = v; return this; }
    public MyLocationStyle interval(long interval) { return this; }
    public MyLocationStyle radiusFillColor(int color) { return this; }
    public MyLocationStyle strokeColor(int color) { return this; }
    /** Type 5 (rotate, no re-centre) is what the app uses; the camera never follows the device here. */
    public MyLocationStyle myLocationType(int type) { return this; }

    public BitmapDescriptor getMyLocationIcon() { return myLocationIcon; }
    public float getAnchorU() { return anchorU; }
    public float getAnchorV() { return anchorV; }
}
