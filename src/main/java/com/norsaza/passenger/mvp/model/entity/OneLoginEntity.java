/*
 * Flat holder for login fields such as the auth code, app id, status, message, operator type and
 * token.
 */
package com.norsaza.passenger.mvp.model.entity;

public class OneLoginEntity {
    public String authcode;
    public String sdk;
    public String cid;
    public String app_id;
    public int status;
    public String msg;
    public String operatorType;
    public String token;
    public String clienttype;
    public String process_id;
}
