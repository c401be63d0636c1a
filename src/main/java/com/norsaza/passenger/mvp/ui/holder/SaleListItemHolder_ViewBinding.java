/*
 * Fills SaleListItemHolder's five view fields from its item view and nulls them in unbind(); no
 * listeners are added. The fields are package-private in the holder, which lets this class assign
 * them.
 */
package com.norsaza.passenger.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;

public class SaleListItemHolder_ViewBinding implements Unbinder {
    private SaleListItemHolder target;

    /**
     * Each lookup throws IllegalStateException if the id is missing or the view has another type,
     * and the rest are not bound.
     */
    public SaleListItemHolder_ViewBinding(SaleListItemHolder target, View source) {
        this.target = target;

        target.ivSaleBanner = Utils.findRequiredViewAsType(source, R.id.iv_sale_banner, "field 'ivSaleBanner'", ImageView.class);
        target.tvSaleEnded = Utils.findRequiredViewAsType(source, R.id.tv_sale_ended, "field 'tvSaleEnded'", TextView.class);
        target.tvSaleTitle = Utils.findRequiredViewAsType(source, R.id.tv_sale_title, "field 'tvSaleTitle'", TextView.class);
        target.tvSaleDesc = Utils.findRequiredViewAsType(source, R.id.tv_sale_desc, "field 'tvSaleDesc'", TextView.class);
        target.tvSaleTime = Utils.findRequiredViewAsType(source, R.id.tv_sale_time, "field 'tvSaleTime'", TextView.class);
    }

    /**
     * Only one unbind() is allowed, because target is nulled first and checked on entry.
     */
    @Override
    public void unbind() {
        SaleListItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSaleBanner = null;
        target.tvSaleEnded = null;
        target.tvSaleTitle = null;
        target.tvSaleDesc = null;
        target.tvSaleTime = null;
    }
}
