// Stand-in for the AMap 3D map SDK (com.amap.api.maps): CameraUpdateFactory; only the members this app and the other stand-ins call.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(target, AMap.clampZoom(zoom), c.tilt, c.bearing));
    }

    /** The largest zoom that shows the bounds inside the map less the paddings (pixels), centred in that rect. */
    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int paddingLeft, int paddingRight,
                                                   int paddingTop, int paddingBottom) {
        return new CameraUpdate((c, w, h, d) -> {
            double x0 = AMap.mx(bounds.southwest.longitude), x1 = AMap.mx(bounds.northeast.longitude);
            double y0 = AMap.my(bounds.northeast.latitude), y1 = AMap.my(bounds.southwest.latitude);
            double availW = Math.max(1, w - paddingLeft - paddingRight), availH = Math.max(1, h - paddingTop - paddingBottom);
            double zx = x1 > x0 ? log2(availW / ((x1 - x0) * 256 * d)) : 20;
            double zy = y1 > y0 ? log2(availH / ((y1 - y0) * 256 * d)) : 20;
            float zoom = AMap.clampZoom((float) Math.min(zx, zy));
            double world = AMap.worldPx(zoom, d);
            // The bounds centre goes to the middle of the padded rect, so the camera target is offset from it.
            double cx = (x0 + x1) / 2 - (paddingLeft - paddingRight) / 2.0 / world;
            double cy = (y0 + y1) / 2 - (paddingTop - paddingBottom) / 2.0 / world;
            return new CameraPosition(new LatLng(AMap.latOf(cy), AMap.lngOf(cx)), zoom, c.tilt, c.bearing);
        });
    }

    private static double log2(double v) { return Math.log(v) / Math.log(2); }

    private CameraUpdateFactory() {}
}
