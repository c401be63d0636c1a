/*
 * An exchangeable coupon entry, listed in SBOuter.SBCouponSBOuter.couponList. ruleInfo is a nested
 * object that stays null when absent.
 */
package com.norsaza.passenger.mvp.model.entity;

public class SBCoupon {
    public long id;
    public String name;
    public String iconImageUrl;
    public boolean canExchange;
    public EnumEntity.TradeMethod tradeMethod;
    public String unitPoint;
    public String unitPrice;
    public RuleInfo ruleInfo;

    public static class RuleInfo {
        public String digit;
    }
}
