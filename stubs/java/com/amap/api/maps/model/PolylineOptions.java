// Stand-in for the AMap 3D map SDK (com.amap.api.maps): PolylineOptions; only the members this app and the other stand-ins call.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private float width = 10;
    private int color = 0xFF000000;
    private boolean dottedLine;
    private BitmapDescriptor customTexture;
    private List<BitmapDescriptor> customTextureList;
    private List<Integer> customTextureIndex;

    public PolylineOptions add(LatLng point) { points.add(point); return this; }
    public void setPoints(List<LatLng> list) { points.clear(); points.addAll(list); }
    public PolylineOptions width(float width) { this.width = width; return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }
    public PolylineOptions setDottedLine(boolean dottedLine) { this.dottedLine = dottedLine; return this; }
    public PolylineOptions setCustomTexture(BitmapDescriptor texture) { this.customTexture = texture; return this; }
    public PolylineOptions setCustomTextureList(List<BitmapDescriptor> list) { this.customTextureList = list; return this; }
    /**
     * The index list is stored but never read in this stub, so a texture list draws as its first
     * texture only. AMap instead gives each segment the texture its index names.
     */
    public PolylineOptions setCustomTextureIndex(List<Integer> index) { this.customTextureIndex = index; return this; }

    public List<LatLng> getPoints() { return points; }
    public float getWidth() { return width; }
    public int getColor() { return color; }
    public boolean isDottedLine() { return dottedLine; }
    /** The single texture, else the first of the texture list, or null. */
    public BitmapDescriptor getCustomTexture() {
        if (customTexture != null) return customTexture;
        return customTextureList == null || customTextureList.isEmpty() ? null : customTextureList.get(0);
    }
}
