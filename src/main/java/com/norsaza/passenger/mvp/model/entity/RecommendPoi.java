package com.norsaza.passenger.mvp.model.entity;

import java.io.Serializable;

/**
 * A recommended pick-up point from the parking search; coordinates are GCJ-02, distance in metres.
 */
public class RecommendPoi implements Serializable {
    private String name;
    private double distance;
    private double gcj02ll_x;
    private double gcj02ll_y;

    public String getName() {
        return name;
    }

    public double getDistance() {
        return distance;
    }

    public double getGcj02ll_x() {
        return gcj02ll_x;
    }

    public double getGcj02ll_y() {
        return gcj02ll_y;
    }
}
