package com.norsaza.passenger.mvp.model.entity;

import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;

/**
 * Body of an appointment call: the realtime call's fields plus the departure time
 * (scheduleTime, ms) taken from the chosen passenger info.
 */
public class ReservationCallV1 {
    public OtherEntity.Place destination;
    public OtherEntity.Place origin;
    public String adCode;
    public String platform = "app";
    public OtherEntity.Substitution substitution;
    public boolean debug;
    public int priceMarkup;
    public long scheduleTime;

    /**
     * adCode comes from origin. A substitution is attached only when the info has a mobile number.
     */
    public ReservationCallV1(PoiItem origin, PoiItem destination, boolean debug, int markup, ReplacePassengerInfo info) {
        this.origin = new OtherEntity.Place(origin);
        this.destination = new OtherEntity.Place(destination);
        adCode = origin.getAdCode();
        this.debug = debug;
        priceMarkup = markup;
        if (info != null) {
            scheduleTime = info.chosenTime;
            if (!TextUtils.isEmpty(info.mobile)) {
                substitution = new OtherEntity.Substitution(info);
            }
        }
    }
}
