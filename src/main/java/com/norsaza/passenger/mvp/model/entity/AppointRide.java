/*
 * Plain data holder for a scheduled ride, keeping origin and destination both as text and as
 * coordinate strings.
 */
package com.norsaza.passenger.mvp.model.entity;

public class AppointRide {
    public long appointId;
    public String origin;
    public String destination;
    public String destinationCoordinate;
    public String distance;
    public double latitude;
    public double longitude;
    public String originCoordinate;
}
