// Stand-in for the AMap search SDK (com.amap.api.services): DrivePath; only the members this app calls.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Only distance, duration, steps and polyline are kept; the SDK's DrivePath also reports tolls and
 * strategy.
 */
public class DrivePath {
    private final float distance;
    private final long duration;
    private final List<DriveStep> steps;
    private final List<LatLonPoint> polyline;

    DrivePath(float distance, long duration, List<DriveStep> steps, List<LatLonPoint> polyline) {
        this.distance = distance;
        this.duration = duration;
        this.steps = steps;
        this.polyline = polyline;
    }

    /** Metres. */
    public float getDistance() { return distance; }
    /** Seconds. */
    public long getDuration() { return duration; }
    public List<DriveStep> getSteps() { return steps; }
    public List<LatLonPoint> getPolyline() { return polyline; }
}
