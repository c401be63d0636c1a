/*
 * Fills RideListItemHolder's six view fields from an item view and nulls them again in unbind().
 * No click listeners are set, so nothing else is kept. Each id must exist under the item view with
 * the declared type, or the constructor throws.
 */
package com.norsaza.passenger.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;
import com.ruffian.library.widget.RTextView;

public class RideListItemHolder_ViewBinding implements Unbinder {
    private RideListItemHolder target;

    /**
     * Takes the item view as source and has no one-argument constructor. Every field is bound in
     * one pass, and a failure stops the rest.
     */
    public RideListItemHolder_ViewBinding(RideListItemHolder target, View source) {
        this.target = target;

        target.tvRideTime = Utils.findRequiredViewAsType(source, R.id.tv_ride_time, "field 'tvRideTime'", TextView.class);
        target.rtvRideCategory = Utils.findRequiredViewAsType(source, R.id.rtv_ride_category, "field 'rtvRideCategory'", RTextView.class);
        target.rtvRideReplace = Utils.findRequiredViewAsType(source, R.id.rtv_ride_replace, "field 'rtvRideReplace'", RTextView.class);
        target.rtvRideState = Utils.findRequiredViewAsType(source, R.id.rtv_ride_state, "field 'rtvRideState'", RTextView.class);
        target.tvRideStart = Utils.findRequiredViewAsType(source, R.id.tv_ride_start, "field 'tvRideStart'", TextView.class);
        target.tvRideEnd = Utils.findRequiredViewAsType(source, R.id.tv_ride_end, "field 'tvRideEnd'", TextView.class);
    }

    /**
     * Nulls target first, so a second call throws IllegalStateException instead of nulling the
     * fields again.
     */
    @Override
    public void unbind() {
        RideListItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRideTime = null;
        target.rtvRideCategory = null;
        target.rtvRideReplace = null;
        target.rtvRideState = null;
        target.tvRideStart = null;
        target.tvRideEnd = null;
    }
}
