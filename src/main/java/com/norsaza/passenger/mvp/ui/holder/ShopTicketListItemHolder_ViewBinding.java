/*
 * Fills ShopTicketListItemHolder's four view fields from an item view and nulls them in unbind();
 * no listeners are attached. Each id must exist under the item view with the declared type.
 */
package com.norsaza.passenger.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsaza.passenger.R;

public class ShopTicketListItemHolder_ViewBinding implements Unbinder {
    private ShopTicketListItemHolder target;

    /**
     * A missing or mistyped view throws IllegalStateException and leaves the later fields unbound.
     */
    public ShopTicketListItemHolder_ViewBinding(ShopTicketListItemHolder target, View source) {
        this.target = target;

        target.ivSellerLogo = Utils.findRequiredViewAsType(source, R.id.iv_seller_logo, "field 'ivSellerLogo'", ImageView.class);
        target.tvTicketTitle = Utils.findRequiredViewAsType(source, R.id.tv_ticket_title, "field 'tvTicketTitle'", TextView.class);
        target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tvSellerName'", TextView.class);
        target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'tvExpireTime'", TextView.class);
    }

    /**
     * Nulls target first, so a second call fails at the check.
     */
    @Override
    public void unbind() {
        ShopTicketListItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSellerLogo = null;
        target.tvTicketTitle = null;
        target.tvSellerName = null;
        target.tvExpireTime = null;
    }
}
