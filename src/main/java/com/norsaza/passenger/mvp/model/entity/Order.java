/*
 * Serializable payment order: amount, number, pay state, the route actually used and the preset
 * one, and the fare paid.
 */
package com.norsaza.passenger.mvp.model.entity;

import java.io.Serializable;

public class Order  implements Serializable {
    public Long id;
    public double amount;
    public String number;
    public EnumEntity.PayState state;
    public EnumEntity.PayThrough paidThrough;
    public EnumEntity.PayThrough presetThrough;
    public double farePaid;
}
