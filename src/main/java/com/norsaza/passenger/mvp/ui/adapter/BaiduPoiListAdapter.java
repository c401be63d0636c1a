/*
 * ListView adapter for BaiduPoi search results that shows either one loading row or the result
 * rows. Callers switch modes with onLoading and onLoadFinished; the int status starts at 0, the
 * loading value, so a new adapter shows the loading row until onLoadFinished is called. Each
 * result row is a PoiListItemView whose tag caches its child views and the bound item, and tapping
 * a row hands that item's PoiItem to the Callback.
 */
package com.norsaza.passenger.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.BaiduPoi;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.mvp.ui.widget.PoiListItemView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BaiduPoiListAdapter extends BaseAdapter {
    private final static int LOAD_STATUS_LOADING = 0;
    private final static int LOAD_STATUS_FINISHED = 1;
    /**
     * Drives getCount, getItemViewType and getView together, so all three change at once.
     */
    private int loadStatus;

    private ArrayList<BaiduPoi> data;
    /**
     * Letters outside the digit pattern are literal suffixes, so 1.53 prints as 1.5km and 850 as
     * 850m.
     */
    private DecimalFormat disKMFormat = new DecimalFormat("0.0km");
    private DecimalFormat disMFormat = new DecimalFormat("0m");
    private Callback mCallback;
    private RelativeLayout mLoadingView = null;
    private AMapLocation mCurrLoc;
    private Context context;
    private boolean isFavViewVisible = true;
    private String homeAddr;
    private String compAddr;

    public void setCurrLoc(AMapLocation currLoc) {
        mCurrLoc = currLoc;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void onLoading() {
        loadStatus = LOAD_STATUS_LOADING;
    }

    public void onLoadFinished() {
        loadStatus = LOAD_STATUS_FINISHED;
    }

    public BaiduPoiListAdapter(Context context, ArrayList<BaiduPoi> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // One row while loading, whatever data holds; after that the list size, or 0 when data is
        // null.
        if (loadStatus == LOAD_STATUS_LOADING) {
            return 1;
        } else {
            return (data == null ? 0 : data.size());
        }
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep ListView from handing the loading view back as a convertView for a result
        // row, or the reverse.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (loadStatus == LOAD_STATUS_LOADING) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        if (loadStatus == LOAD_STATUS_FINISHED) {
            if (convertView == null) {
                // Result rows are PoiListItemView instances, which the click listener checks for.
                convertView = new PoiListItemView(context);
            }

            // Tag and click listener are set once per view; a recycled view keeps both and only
            // gets new data.
            if (convertView.getTag() == null) {
                PoiItemWidgetTag tag = new PoiItemWidgetTag();
                tag.iconIV = ((ImageView)
                        convertView.findViewById(R.id.icon_iv));
                tag.titleTV = ((TextView)
                        convertView.findViewById(R.id.title_tv));
                tag.subTitleTV = ((TextView)
                        convertView.findViewById(R.id.sub_title_tv));
                tag.disTV = ((TextView)
                        convertView.findViewById(R.id.dis_tv));
                convertView.setTag(tag);
                convertView.setOnClickListener(mItemClickListener);
            }

            ((PoiItemWidgetTag) convertView.getTag()).from(data.get(position));

            return convertView;
        } else if (loadStatus == LOAD_STATUS_LOADING) {
            // While loading, every position gets the same cached view, created on first use.
            return getLoadingView(context);
        }
        return new View(context);
    }

    private View getLoadingView(Context context) {
        if (mLoadingView == null) {
            mLoadingView = new RelativeLayout(context);
            LayoutInflater.from(context).inflate(R.layout.item_poi_list_loading, mLoadingView);
        }
        return mLoadingView;
    }

    private View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignores taps on views other than result rows, and does nothing while no callback is
            // set.
            if (!(v instanceof PoiListItemView)) {
                return;
            }

            if (mCallback == null) return;
            if ((v.getTag() != null) &&
                    (v.getTag() instanceof PoiItemWidgetTag)) {

                PoiItemWidgetTag tag = (PoiItemWidgetTag) v.getTag();
                // Passes the wrapped PoiItem, not the BaiduPoi, so the callback gets no type or
                // distance.
                mCallback.onSelPoiItem(tag.mPoiItem.poiItem);
            }
        }
    };

    public interface Callback {
        int HOME_MODE = 0;
        int COMP_MODE = 1;

        int CHANGE_MODE = 0;
        int SEL_MODE = 1;
        void onSelPoiItem(PoiItem item);
    }

    private class PoiItemWidgetTag {
        public ImageView iconIV;
        public TextView titleTV;
        public TextView subTitleTV;
        public TextView disTV;
        public BaiduPoi mPoiItem;

        /**
         * Shows title and snippet, with the time icon for type 0 and the place icon for any other
         * type.
         */
        public void from(BaiduPoi poiItem) {
            mPoiItem = poiItem;
            titleTV.setText(mPoiItem.poiItem.getTitle());
            subTitleTV.setText(mPoiItem.poiItem.getSnippet());
            if (mPoiItem.type == 0) {
                iconIV.setImageResource(R.drawable.svg_time_icon);
            } else {
                iconIV.setImageResource(R.drawable.svg_poi_icon);
            }
        }

        private void initDisTV(BaiduPoi poiItem) {
            // Without a current location the distance view is left as it is.
            if (mCurrLoc == null) return;
            double dis = 0;
            // A stored distance of 0 is treated as not given, so the straight-line distance
            // between the POI and the current location is computed instead.
            if (poiItem.distance == 0) {
                dis = LocalUtil.calculateLineDistance(poiItem.poiItem.getLatLonPoint(),
                        new LatLng(mCurrLoc.getLatitude(),mCurrLoc.getLongitude()));
            } else {
                dis = poiItem.distance;
            }
            String disString;
            // Distances from 1000 up are shown in km with one decimal, e.g. 2360 gives 2.4km;
            // shorter ones as whole metres.
            if (dis >= 1000) {
                disString = disKMFormat.format(dis / 1000);
            } else {
                disString = disMFormat.format(dis);
            }
            if (!TextUtils.isEmpty(disString)) {
                disTV.setText(disString);
                disTV.setVisibility(View.VISIBLE);
            } else {
                disTV.setVisibility(View.GONE);
            }
        }
    }
}
