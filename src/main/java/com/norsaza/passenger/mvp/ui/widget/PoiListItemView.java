package com.norsaza.passenger.mvp.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.norsaza.passenger.R;

/**
 * One row of the place list: item_poi_list (icon_iv, title_tv, sub_title_tv, dis_tv), filled by
 * BaiduPoiListAdapter.
 */
public class PoiListItemView extends FrameLayout {

    public PoiListItemView(Context context) {
        super(context);
        inflate(context, R.layout.item_poi_list, this);
    }
}
