/*
 * Serializable bundle of payment figures: order id and number, taxi and driver, ride amount,
 * discount and amount to pay, plus either a coupon id or a cancel flag.
 */
package com.norsaza.passenger.mvp.model.entity;

import java.io.Serializable;

public class PayBundle implements Serializable{
    public long orderId;
    public String orderNumber;
    public String taxiNumber;
    public String driverName;
    public String rideAmount;
    public String payAmount;
    public String discount;
    public boolean isCancel;
    //优惠券
    public Long couponId;

    /**
     * Sets couponId and leaves isCancel false. The parameter list puts discount before payAmount,
     * unlike the field order, so arguments must follow the constructor's order.
     */
    public PayBundle(long orderId, String orderNumber, String taxiNumber, String driverName, String rideAmount, String discount, String payAmount, Long couponId) {
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.taxiNumber = taxiNumber;
        this.driverName = driverName;
        this.rideAmount = rideAmount;
        this.payAmount = payAmount;
        this.discount = discount;
        this.couponId = couponId;
    }

    /**
     * Cancel variant: sets isCancel, and couponId stays null. The two constructors differ only in
     * the last argument, so passing a Long or a boolean picks the overload.
     */
    public PayBundle(long orderId, String orderNumber, String taxiNumber, String driverName, String rideAmount, String discount, String payAmount, boolean isCancel) {
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.taxiNumber = taxiNumber;
        this.driverName = driverName;
        this.rideAmount = rideAmount;
        this.payAmount = payAmount;
        this.discount = discount;
        this.isCancel = isCancel;
    }
}
