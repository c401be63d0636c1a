/*
 * Serializable coupon record: amount or discount rate, a validity window as timestamps, usage and
 * validity flags, scope and category.
 */
package com.norsaza.passenger.mvp.model.entity;

import java.io.Serializable;

public class Coupon implements Serializable {
    public Long id;
    public Long saleId;
    public float amount;
    public double digit;  //打折
    public String details;
    public long startedTimestamp;
    public long endedTimestamp;
    public boolean valid;
    public boolean hadUsed;
    /**
     * Defaults to true, so a coupon is selectable unless something clears this flag.
     */
    public boolean chooseAble=true;
    public String limitation;
    public EnumEntity.CouponScope scope;
    public EnumEntity.CouponCategray category;
    public Long userId;
}
