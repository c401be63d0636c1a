/*
 * Summary of one shop ticket as listed by BenefitListPresenter: goods, seller, logo, expiry and
 * validity.
 */
package com.norsaza.passenger.mvp.model.entity;

public class ShopTicket  {

    public String pointGoodsTitle;
    public String sellerName;
    public long expireTime;
    public long orderDetail;
    public String sellerTicketStatus;
    public String pointGoodsName;
    public String logoUrl;
    public boolean isValid;


}
