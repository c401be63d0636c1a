/*
 * Expandable list group whose header is a category title and whose children are cancel reasons,
 * passed straight to the library's ExpandableGroup constructor.
 */
package com.norsaza.passenger.mvp.model.entity;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class CancelReasonCategory extends ExpandableGroup<CancelReason> {
    public CancelReasonCategory(String title, List<CancelReason> subReason) {
        super(title, subReason);
    }
}
