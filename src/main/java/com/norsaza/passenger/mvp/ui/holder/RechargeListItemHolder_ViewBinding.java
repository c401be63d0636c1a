/*
 * Fills RechargeListItemHolder's time, money and title views through required lookups, which throw
 * when an id is absent or of the wrong type. unbind nulls them and may be called only once.
 */
package com.norsaza.passenger.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;

public class RechargeListItemHolder_ViewBinding implements Unbinder {
    private RechargeListItemHolder target;

    public RechargeListItemHolder_ViewBinding(RechargeListItemHolder target, View source) {
        this.target = target;

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tvTime'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_money, "field 'tvMoney'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_tile, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        RechargeListItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvMoney = null;
        target.tvTitle = null;
    }
}
