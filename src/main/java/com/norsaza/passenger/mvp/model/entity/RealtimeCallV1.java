/*
 * Request body for a realtime ride call, built from origin and destination PoiItems. Every
 * constructor chains to the two-argument one, which converts both points into Places and takes
 * adCode from the origin. The other constructors then add a price markup, a debug flag or a
 * substitute passenger. A substitution is attached only when the info is non-null and has a
 * non-empty mobile; otherwise it stays null.
 */
package com.norsaza.passenger.mvp.model.entity;

import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;

public class RealtimeCallV1 {
    public OtherEntity.Place destination;
    public OtherEntity.Place origin;
    public String adCode;
    public String platform = "app";
    public OtherEntity.Substitution substitution;
    public boolean debug;
    public int priceMarkup;

    public RealtimeCallV1(PoiItem origin, PoiItem destination) {
        this.origin = new OtherEntity.Place(origin);
        this.destination = new OtherEntity.Place(destination);
        // adCode comes from the origin only; the destination's area code is not used.
        adCode = origin.getAdCode();
    }

    public RealtimeCallV1(PoiItem origin, PoiItem destination, ReplacePassengerInfo info) {
        this(origin, destination);
        if (info != null && !TextUtils.isEmpty(info.mobile)) {
            substitution = new OtherEntity.Substitution(info);
        }
    }

    public RealtimeCallV1(PoiItem origin, PoiItem destination, int markup) {
        this(origin, destination);
        priceMarkup = markup;
    }

    public RealtimeCallV1(PoiItem origin, PoiItem destination, boolean debug) {
        this(origin, destination);
        this.debug = debug;
    }

    public RealtimeCallV1(PoiItem origin, PoiItem destination, boolean debug, int markup, ReplacePassengerInfo info) {
        this(origin, destination);
        priceMarkup = markup;
        this.debug = debug;
        if (info != null && !TextUtils.isEmpty(info.mobile)) {
            substitution = new OtherEntity.Substitution(info);
        }
    }
}
