/*
 * Connects a list of Ride entities to DefaultAdapter. Every row, whatever its view type, inflates
 * item_list_ride and is filled by a RideListItemHolder, which sets time, route, category and
 * state.
 */
package com.norsaza.passenger.mvp.ui.adapter;

import android.view.View;

import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.model.entity.Ride;
import com.norsaza.passenger.mvp.ui.holder.RideListItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/**
 * *************************************************
 * <p>
 * 叫车记录适配器
 * *************************************************
 */
public class RideListAdapter extends DefaultAdapter<Ride> {

    public RideListAdapter(List<Ride> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<Ride> getHolder(View v, int viewType) {
        return new RideListItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_list_ride;
    }
}
