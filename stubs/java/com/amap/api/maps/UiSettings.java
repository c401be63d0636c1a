// Stand-in for the AMap 3D map SDK (com.amap.api.maps): UiSettings; only the members this app calls.
package com.amap.api.maps;

/** The stand-in map draws no compass, zoom buttons or scale bar and has no pinch zoom, so these only record the wish. */
public final class UiSettings {
    boolean compass = true, zoomControls = true, scaleControls, zoomGestures = true;

    public void setCompassEnabled(boolean enabled) { compass = enabled; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
    public void setScaleControlsEnabled(boolean enabled) { scaleControls = enabled; }
    public void setZoomGesturesEnabled(boolean enabled) { zoomGestures = enabled; }
}
