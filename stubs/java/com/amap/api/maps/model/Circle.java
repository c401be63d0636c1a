// Stand-in for the AMap 3D map SDK (com.amap.api.maps): Circle; only the members this app and the other stand-ins call.
package com.amap.api.maps.model;

import android.view.View;

/** A circle on a MapView (made by AMap.addCircle); setters may be called from any thread. */
public final class Circle {
    private final View map;
    private final LatLng center;
    private final int strokeColor;
    private final float strokeWidth;
    private volatile double radius;
    private volatile int fillColor;
    private boolean removed;

    public Circle(CircleOptions o, View map) {
        this.map = map;
        center = o.getCenter();
        radius = o.getRadius();
        fillColor = o.getFillColor();
        strokeColor = o.getStrokeColor();
        strokeWidth = o.getStrokeWidth();
    }

    public LatLng getCenter() { return center; }
    public double getRadius() { return radius; }
    public void setRadius(double radius) { this.radius = radius; map.postInvalidate(); }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { this.fillColor = color; map.postInvalidate(); }
    public int getStrokeColor() { return strokeColor; }
    public float getStrokeWidth() { return strokeWidth; }
    public void remove() { removed = true; map.postInvalidate(); }
    public boolean isRemoved() { return removed; }
}
