package com.norsaza.passenger.mvp.model.entity;

import java.io.Serializable;

/**
 * A ride as the ride endpoints send it; passed between screens in a Bundle, so every part is
 * Serializable. origin/destination and their *Coordinate twins are "lng,lat"; times are ms.
 */
public class Ride implements Serializable {
    public long id;
    public long appointId;
    public EnumEntity.RideState state;
    public EnumEntity.RideCategory category;
    public long startTime;
    public long createdAt;
    public String origin;
    public String destination;
    public String originCoordinate;
    public String destinationCoordinate;
    public String originName;
    public String destinationName;
    public boolean isInArea;
    public boolean isSuspicious;
    public boolean isPassengerSubstitution;
    public Substitution substitution;
    public Driver driver;
    public Order order;
    public Cancellation cancellation;

    public static class Substitution implements Serializable {
        public String mobileNumber;
    }

    public static class Cancellation implements Serializable {
        public long id;
        public EnumEntity.CancelResponse responsibility;
        public CancelOrder cancelOrder;
    }

    public static class CancelOrder implements Serializable {
        public long id;
        public String amount;
        public String number;
        public EnumEntity.PayState state;
    }
}
