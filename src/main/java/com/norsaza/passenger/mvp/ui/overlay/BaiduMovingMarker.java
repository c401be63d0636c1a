package com.norsaza.passenger.mvp.ui.overlay;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * A marker that moves smoothly along a list of points: startMove() runs one TranslateAnimation per
 * leg, each leg taking its share (by length) of the total duration and turning the marker to its
 * heading. It can show a given View as its info window.
 */
public class BaiduMovingMarker {

    private final AMap map;
    private final Marker marker;
    private final List<LatLng> points = new ArrayList<>();
    private int totalDuration = 10;
    private View infoWindow;
    /** Bumped by every new move or removal, so a finished leg of an old move starts no next leg. */
    private int moveId;

    private final AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker m) {
            return m == marker ? infoWindow : null;
        }

        @Override
        public View getInfoContents(Marker m) {
            return null;
        }
    };

    public BaiduMovingMarker(AMap map, Marker marker) {
        this.map = map;
        this.marker = marker;
    }

    public void setPosition(LatLng position) {
        moveId++;
        marker.setPosition(position);
    }

    public LatLng getPosition() {
        return marker.getPosition();
    }

    /** The path of the next move; the marker jumps to its first point. */
    public void setPoints(List<LatLng> list) {
        moveId++;
        points.clear();
        if (list != null) {
            points.addAll(list);
        }
        if (!points.isEmpty()) {
            marker.setPosition(points.get(0));
        }
    }

    /** In seconds. */
    public void setTotalDuration(int seconds) {
        totalDuration = seconds;
    }

    public void setVisible(boolean visible) {
        marker.setVisible(visible);
    }

    public void startMove() {
        int id = ++moveId;
        double total = 0;
        for (int i = 1; i < points.size(); i++) {
            total += length(points.get(i - 1), points.get(i));
        }
        if (total == 0) {
            if (!points.isEmpty()) marker.setPosition(points.get(points.size() - 1));
            return;
        }
        moveLeg(0, id, total);
    }

    private void moveLeg(int index, int id, double total) {
        if (id != moveId || marker.isRemoved() || index >= points.size() - 1) return;
        LatLng from = points.get(index), to = points.get(index + 1);
        double legLength = length(from, to);
        if (legLength > 0) {
            double bearing = Math.toDegrees(Math.atan2((to.longitude - from.longitude) * Math.cos(Math.toRadians(from.latitude)),
                    to.latitude - from.latitude));
            // rotateAngle turns counter-clockwise; the bearing is clockwise from north
            marker.setRotateAngle((float) ((360 - bearing) % 360));
        }
        TranslateAnimation animation = new TranslateAnimation(to);
        animation.setDuration((long) (totalDuration * 1000L * legLength / total));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                moveLeg(index + 1, id, total);
            }
        });
        marker.setAnimation(animation);
        marker.startAnimation();
    }

    /** Planar length in degrees, longitude scaled by the cosine of the latitude. */
    private static double length(LatLng a, LatLng b) {
        double dx = (b.longitude - a.longitude) * Math.cos(Math.toRadians(a.latitude));
        double dy = b.latitude - a.latitude;
        return Math.sqrt(dx * dx + dy * dy);
    }

    public void showSmoothMoveInfoWindow(View view) {
        infoWindow = view;
        map.setInfoWindowAdapter(infoWindowAdapter);
        marker.showInfoWindow();
    }

    /** The View shown as info window, or null while none is shown. */
    public View getInfoWindow() {
        return infoWindow;
    }

    public void hideInfoWindow() {
        infoWindow = null;
        marker.hideInfoWindow();
    }

    public void remove() {
        moveId++;
        infoWindow = null;
        marker.remove();
    }
}
