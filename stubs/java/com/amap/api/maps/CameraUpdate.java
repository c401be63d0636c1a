// Stand-in for the AMap 3D map SDK (com.amap.api.maps): CameraUpdate; only the members this app calls.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A camera change, worked out against the map's camera and size when it is applied. */
public final class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition current, int width, int height, float density);
    }

    final Change change;

    CameraUpdate(Change change) { this.change = change; }
}
