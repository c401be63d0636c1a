/*
 * Substitute passenger details together with the time they were chosen.
 */
package com.norsaza.passenger.mvp.model.entity;

public class ReplacePassengerInfo {
    public String mobile;
    public String name;
    public boolean isCheckoutFirst;
    public long chosenTime;

    public ReplacePassengerInfo(String mobile, String name, boolean isCheckoutFirst, long chosenTime) {
        this.mobile = mobile;
        this.name = name;
        this.isCheckoutFirst = isCheckoutFirst;
        this.chosenTime = chosenTime;
    }

    /**
     * Time-only form: mobile and name stay null, so RealtimeCallV1 attaches no substitution, and
     * isCheckoutFirst is set to true.
     */
    public ReplacePassengerInfo(long chosenTime) {
        this.chosenTime = chosenTime;
        this.isCheckoutFirst = true;
    }
}
