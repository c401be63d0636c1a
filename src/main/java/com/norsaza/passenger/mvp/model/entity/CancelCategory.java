/*
 * Named group of cancel reasons that converts itself into the expandable list group used for
 * display.
 */
package com.norsaza.passenger.mvp.model.entity;

import java.util.List;

public class CancelCategory {
    String title;
    List<CancelReason> subReason;

    public CancelReasonCategory toCancelReasonCategory() {
        return new CancelReasonCategory(title, subReason);
    }
}
