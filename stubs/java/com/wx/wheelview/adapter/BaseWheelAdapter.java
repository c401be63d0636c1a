// Stand-in for WheelView (com.wx.wheelview, venshine): BaseWheelAdapter; the wheel's list of items and the row view of each.
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWheelAdapter<T> extends BaseAdapter {
    protected List<T> mList = new ArrayList<>();

    public final void setData(List<T> list) {
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count is always the list size, since this stub has no loop mode, unlike the
        // library's wheel, which can repeat its items endlessly.
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = bindView(position, convertView, parent);
        if (parent instanceof WheelView) ((WheelView<?>) parent).styleRow(position, row);
        return row;
    }

    protected abstract View bindView(int position, View convertView, ViewGroup parent);
}
