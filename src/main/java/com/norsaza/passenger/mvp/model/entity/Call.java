/*
 * Holds only the numeric id of a ride call.
 */
package com.norsaza.passenger.mvp.model.entity;

public class Call {
    public long callId;
}
