/*
 * Holds a wallet's voucher amount as a double and its coupon count.
 */
package com.norsaza.passenger.mvp.model.entity;

public class WalletInfo {

    public double voucher;
    public int coupon;

}
