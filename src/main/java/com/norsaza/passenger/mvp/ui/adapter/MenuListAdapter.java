/*
 * RecyclerView adapter for MenuItem rows in which every row, whatever its view type, uses the
 * item_list_menu layout and a MenuListItemHolder, leaving the row content to that holder.
 */
package com.norsaza.passenger.mvp.ui.adapter;

import android.view.View;

import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.model.entity.MenuItem;
import com.norsaza.passenger.mvp.ui.holder.MenuListItemHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class MenuListAdapter extends DefaultAdapter<MenuItem> {

    public MenuListAdapter(List<MenuItem> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<MenuItem> getHolder(View v, int viewType) {
        return new MenuListItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_list_menu;
    }
}
