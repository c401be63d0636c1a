// Stand-in for the AMap 3D map SDK (com.amap.api.maps): TranslateAnimation; only the members this app and the other stand-ins call.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

/** Moves a marker from where it is to the target. */
public class TranslateAnimation extends Animation {
    private final LatLng target;

    public TranslateAnimation(LatLng target) { this.target = target; }

    public LatLng getTarget() { return target; }
}
