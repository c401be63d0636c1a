/*
 * Shows BaiduCity entries in one ListView, with an inline adapter that reads the same cities list
 * that loadCityList fills. loadCityList copies the given entries, tells the adapter the data
 * changed and scrolls back to the first row. The adapter then builds each row from one layout,
 * showing either the group text or the city name. Header rows are disabled in the adapter and also
 * skipped by the click listener, so only city rows reach the ParentWidget, and only after one has
 * been set.
 */
package com.norsaza.passenger.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.BaiduCity;

import java.util.ArrayList;

/**
 * The city list of ChooseCityActivity. A BaiduCity without a centre (g == null) is a group header
 * ("热门城市", "A", ...); a tap on any other row reports that city to the ParentWidget.
 */
public class CityListWidget extends ListView {

    private final ArrayList<BaiduCity> cities = new ArrayList<>();
    private ParentWidget parentWidget;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // Marking header rows as not enabled keeps ListView from treating them as clickable,
            // and the click listener below checks the same rule again.
            return !isHeader(cities.get(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A row is inflated only when ListView has no recycled row to hand back.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_city_list, parent, false);
            }
            BaiduCity city = cities.get(position);
            boolean header = isHeader(city);
            TextView tvGroup = convertView.findViewById(R.id.tv_city_group);
            TextView tvName = convertView.findViewById(R.id.tv_city_name);
            // A recycled row may come from either kind of entry, so both visibilities are set
            // every time, not just the one being shown.
            tvGroup.setVisibility(header ? VISIBLE : GONE);
            tvName.setVisibility(header ? GONE : VISIBLE);
            (header ? tvGroup : tvName).setText(city.n);
            return convertView;
        }
    };

    public CityListWidget(Context context) {
        super(context);
        init();
    }

    public CityListWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CityListWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setDividerHeight(0);
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> {
            BaiduCity city = cities.get(position);
            // A click that comes before setParentWidget is dropped, not kept for later.
            if (!isHeader(city) && parentWidget != null) {
                parentWidget.onCityClick(city);
            }
        });
    }

    private static boolean isHeader(BaiduCity city) {
        return city.g == null;
    }

    public void setParentWidget(ParentWidget parentWidget) {
        this.parentWidget = parentWidget;
    }

    /** Replaces the shown list (null shows nothing). */
    public void loadCityList(ArrayList<BaiduCity> list) {
        cities.clear();
        if (list != null) {
            cities.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // Scrolls a newly loaded list to its top so it does not open at the old list's scroll
        // offset.
        setSelection(0);
    }

    public interface ParentWidget {
        void onCityClick(BaiduCity city);
    }
}
