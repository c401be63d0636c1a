/*
 * Plain data holder for one sale entry: banner, text, link type and target, and its time window.
 */
package com.norsaza.passenger.mvp.model.entity;

public class SaleItem {

    public Long id;
    public String title;
    public String description;
    public String bannerUrl;
    public EnumEntity.SaleLinkType linkType;
    public String linkTo;
    public Long startedAt;
    public Long endedAt;

    /**
     * 用于客户端显示的结束时间
     */
    public Long displayEndedAt;
    public boolean isEnded = false;

}
