/*
 * One recharge record: customer, recharge way, requested and paid amounts, state, creation time
 * and trade number.
 */
package com.norsaza.passenger.mvp.model.entity;

public class RechargeItem {
    public Long id;
    public Long customerId;
    public EnumEntity.RechargeWay payMethod;
    public double amount;
    public double payAmount;
    public EnumEntity.RechargeState state;
    public Long createdAt;
    public String outTradeNo;
}
