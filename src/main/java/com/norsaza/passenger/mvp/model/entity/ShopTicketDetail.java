/*
 * Full record of one shop ticket, which BenefitDetailPresenter fetches and passes whole to its
 * view; it adds QR code, code, mark, seller contact and start time.
 */
package com.norsaza.passenger.mvp.model.entity;

public class ShopTicketDetail {

    public String pointGoodsTitle;
    public String qrCode;
    public String code;
    public String mark;
    public long orderDetail;
    public String sellerPhone;
    public String sellerAddress;
    public String sellerName;
    public long startTime;
    public long expireTime;
    public String pointGoodsName;
    public String sellerTicketStatus;
    public String logoUrl;
    public boolean isValid;

}
