/*
 * Serializable driver profile with identity, vehicle, service status, earnings and rating figures.
 */
package com.norsaza.passenger.mvp.model.entity;

import java.io.Serializable;

public class Driver implements Serializable {
    public Long id;
    public String name;
    public String mobileNumber;
    public String plateNumber;
    public Boolean active;
    public Boolean inService;
    public Long locateCityId;
    public Long taxiId;
    public String companyName;
    public double mark;
    public double markScore;
    public double withdrawAmount;
    public double totalRideEarning;
    public double totalRideOnlineEarning;
    public int rideCount;
    public Boolean subsitute;
    public double rewardEarning;
    public int recommendCount;

    /**
     * Halves markScore, rounds it to a whole number, then divides by ten to get one decimal. For
     * example, 95 becomes 47.5, which rounds to 48 and gives "4.8"; 100 gives "5.0".
     */
    public String getMarkScore(){
        return String.valueOf(Math.round(markScore / 2d) / 10d);
    }
}
