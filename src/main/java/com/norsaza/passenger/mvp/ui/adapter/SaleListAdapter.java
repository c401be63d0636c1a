/*
 * Shows sale items in a RecyclerView whose last row uses a footer layout. getItemViewType tags
 * rows as 1 or 2 and getLayoutId maps that tag to a layout. Both row kinds are bound by
 * SaleListItemHolder.
 */
package com.norsaza.passenger.mvp.ui.adapter;

import android.view.View;

import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.model.entity.SaleItem;
import com.norsaza.passenger.mvp.ui.holder.SaleListItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class SaleListAdapter extends DefaultAdapter<SaleItem> {

    public SaleListAdapter(List<SaleItem> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<SaleItem> getHolder(View v, int viewType) {
        return new SaleListItemHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // the last item is shown as the footer
        if (position == mInfos.size() - 1) {
            // Example: with 5 items, position 4 gets type 2 and positions 0 to 3 get type 1. An
            // empty list yields size-1 = -1, which no position equals.
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == 1) {
            return R.layout.item_list_sale;
        } else if (viewType == 2) {
            return R.layout.foot_list_sale;
        } else {
            // Any type other than 1 or 2 falls back to the normal item layout.
            return R.layout.item_list_sale;
        }
    }
}
