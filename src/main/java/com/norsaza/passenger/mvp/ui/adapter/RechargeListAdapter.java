/*
 * Feeds recharge records to a RecyclerView through DefaultAdapter. Each row inflates
 * item_list_recharge and is bound by a RechargeListItemHolder.
 */
package com.norsaza.passenger.mvp.ui.adapter;

import android.view.View;

import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.model.entity.RechargeItem;
import com.norsaza.passenger.mvp.ui.holder.RechargeListItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class RechargeListAdapter extends DefaultAdapter<RechargeItem> {


    public RechargeListAdapter(List<RechargeItem> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<RechargeItem> getHolder(View v, int viewType) {
        return new RechargeListItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_list_recharge;
    }
}
