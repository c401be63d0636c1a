/*
 * Fills CouponListItemHolder's view fields from the row's view tree and later clears them.
 * Required lookups throw if the id is absent or the view has another type. The choose icon uses an
 * optional lookup and stays null when the layout lacks it. unbind may run once per binding; a
 * second call throws IllegalStateException.
 */
package com.norsaza.passenger.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;

public class CouponListItemHolder_ViewBinding implements Unbinder {
    private CouponListItemHolder target;

    public CouponListItemHolder_ViewBinding(CouponListItemHolder target, View source) {
        this.target = target;

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tvTime'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_money, "field 'tvMoney'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvTitle'", TextView.class);
        target.tvUsage = Utils.findRequiredViewAsType(source, R.id.tv_item_usage, "field 'tvUsage'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_item_tip, "field 'tvTip'", TextView.class);
        // Optional lookup, so layouts without the choose icon still bind.
        target.ivIsChose = Utils.findOptionalViewAsType(source, R.id.iv_is_chose, "field 'ivIsChose'", ImageView.class);
        target.couponHeader = Utils.findRequiredViewAsType(source, R.id.coupon_head, "field 'couponHeader'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CouponListItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call fail fast.
        this.target = null;

        target.tvTime = null;
        target.tvMoney = null;
        target.tvTitle = null;
        target.tvUsage = null;
        target.tvTip = null;
        target.ivIsChose = null;
        target.couponHeader = null;
    }
}
