/*
 * Result of a ride cancellation: code and message, who is responsible, waiting and free-penalty
 * times, and penalty texts.
 */
package com.norsaza.passenger.mvp.model.entity;

public class Cancel {
    public int code;
    public String msg;
    public String extra;
    public long driverLastWaitTime;//s
    public long lastFreePenaltyTime;//m
    public EnumEntity.CancelResponse responsibility;
    public String customerPenalty;//（乘客取消，如果存在罚金时显示）
    public String driverPenalty;//（乘客被取消，如果存在罚金时显示）
}
