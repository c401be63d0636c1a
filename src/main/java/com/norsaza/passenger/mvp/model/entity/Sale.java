/*
 * Plain data holder for a sale: title, category, situation, start and end times, and an online
 * flag.
 */
package com.norsaza.passenger.mvp.model.entity;

public class Sale {
    public Long id;
    public String title;
    public EnumEntity.SaleCategory category;
    public EnumEntity.SaleSituation situation;
    public Long startedAt;
    public Long endedAt;
    public boolean isOnLineCustom;
}
