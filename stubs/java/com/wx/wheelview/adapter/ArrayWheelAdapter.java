// Stand-in for WheelView (com.wx.wheelview, venshine): ArrayWheelAdapter; each item shown as its text in a centred row.
package com.wx.wheelview.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.wx.wheelview.widget.WheelView;

public class ArrayWheelAdapter<T> extends BaseWheelAdapter<T> {
    private final Context mContext;

    public ArrayWheelAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        row.setGravity(Gravity.CENTER);
        row.setMaxLines(1); // no horizontal scrolling: a new text size would leave the text scrolled out of sight
        row.setEllipsize(TextUtils.TruncateAt.END);
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WheelView.rowHeight(mContext)));
        row.setText(String.valueOf(getItem(position)));
        return row;
    }
}
