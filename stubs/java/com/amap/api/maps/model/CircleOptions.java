// Stand-in for the AMap 3D map SDK (com.amap.api.maps): CircleOptions; only the members this app and the other stand-ins call.
package com.amap.api.maps.model;

public final class CircleOptions {
    private LatLng center;
    private double radius;
    private int fillColor, strokeColor = 0xFF000000;
    private float strokeWidth = 10;

    public CircleOptions center(LatLng center) { this.center = center; return this; }
    /** Metres. */
    public CircleOptions radius(double radius) { this.radius = radius; return this; }
    public CircleOptions fillColor(int color) { this.fillColor = color; return this; }
    public CircleOptions strokeColor(int color) { this.strokeColor = color; return this; }
    public CircleOptions strokeWidth(float width) { this.strokeWidth = width; return this; }

    public LatLng getCenter() { return center; }
    public double getRadius() { return radius; }
    public int getFillColor() { return fillColor; }
    public int getStrokeColor() { return strokeColor; }
    public float getStrokeWidth() { return strokeWidth; }
}
