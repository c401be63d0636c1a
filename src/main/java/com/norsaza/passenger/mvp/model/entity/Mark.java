/*
 * Rating of one ride: ride and driver ids, an integer score and a comment.
 */
package com.norsaza.passenger.mvp.model.entity;

public class Mark {
    public Long id;
    public Long rideId;
    public Long driverId;
    public int score;
    public String comment;
}
