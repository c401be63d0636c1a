/*
 * Feeds ShopTicket entities to DefaultAdapter. Every row inflates item_list_coupon_shop and is
 * bound by a ShopTicketListItemHolder.
 */
package com.norsaza.passenger.mvp.ui.adapter;

import android.view.View;

import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.model.entity.ShopTicket;
import com.norsaza.passenger.mvp.ui.holder.ShopTicketListItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class ShopTicketListAdapter extends DefaultAdapter<ShopTicket> {

    public ShopTicketListAdapter(List<ShopTicket> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<ShopTicket> getHolder(View v, int viewType) {
        return new ShopTicketListItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_list_coupon_shop;
    }
}
