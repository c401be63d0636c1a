/*
 * Butter Knife binding that looks up ShowRideActivity's views by resource id, stores them in the
 * activity's fields, and clears those same fields on unbind. It must be built after the layout is
 * in place, because every lookup is required and fails if the id is absent or has another type;
 * unbind can succeed only once.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.norsaza.passenger.R;

public class ShowRideActivity_ViewBinding implements Unbinder {
    private ShowRideActivity target;

    @UiThread
    public ShowRideActivity_ViewBinding(ShowRideActivity target) {
        // With no explicit root, the window's decor view is the search root, so the whole content
        // tree is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowRideActivity_ViewBinding(ShowRideActivity target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.llWindow = Utils.findRequiredViewAsType(source, R.id.ll_window, "field 'llWindow'", RelativeLayout.class);
        target.toolbarLeftIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", RelativeLayout.class);
        target.llPopWaitCar = Utils.findRequiredViewAsType(source, R.id.ll_pop_wait_car, "field 'llPopWaitCar'", LinearLayout.class);
        target.llPopWaitPay = Utils.findRequiredViewAsType(source, R.id.ll_pop_wait_pay, "field 'llPopWaitPay'", LinearLayout.class);
        target.llPopRideDetail = Utils.findRequiredViewAsType(source, R.id.ll_ride_detail, "field 'llPopRideDetail'", LinearLayout.class);
        target.llPopWaitMarkTags = Utils.findRequiredViewAsType(source, R.id.ll_pop_wait_mark_tags, "field 'llPopWaitMarkTags'", LinearLayout.class);
        target.llPopRedpacketShare = Utils.findRequiredViewAsType(source, R.id.ll_pop_redpacket_share, "field 'llPopRedpacketShare'", LinearLayout.class);
        target.tvRedpacketAmount = Utils.findRequiredViewAsType(source, R.id.tv_redpacket_amount, "field 'tvRedpacketAmount'", TextView.class);
        // popBackground is kept as a plain View with no cast, so any view type under that id is
        // accepted.
        target.popBackground = Utils.findRequiredView(source, R.id.pop_background, "field 'popBackground'");
    }

    @Override
    public void unbind() {
        ShowRideActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again;
        // after the first call the activity no longer holds the bound views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.llWindow = null;
        target.toolbarLeftIcon = null;
        target.llPopWaitCar = null;
        target.llPopWaitPay = null;
        target.llPopRideDetail = null;
        target.llPopWaitMarkTags = null;
        target.llPopRedpacketShare = null;
        target.tvRedpacketAmount = null;
        target.popBackground = null;
    }
}
