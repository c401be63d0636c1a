/*
 * Shows a SaleItem in a recycled list row. The text fields are set first, then the banner image is
 * loaded through the app's shared ImageLoader.
 */
package com.norsaza.passenger.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.model.entity.SaleItem;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;

import java.text.SimpleDateFormat;

/**
 * One sale: banner, title, description and period (startedAt to displayEndedAt, else endedAt; both
 * in ms). Ended sales carry the "已结束" mark. The blank trailing SaleItem (footer row) sets nothing.
 */
public class SaleListItemHolder extends BaseHolder<SaleItem> {

    /**
     * Package-private so the binding class in this package can assign them.
     */
    ImageView ivSaleBanner;
    TextView tvSaleEnded;
    TextView tvSaleTitle;
    TextView tvSaleDesc;
    TextView tvSaleTime;
    private ImageLoader mImageLoader;
    /**
     * Formats both ends as year.month.day in the default time zone, and format() takes the Long
     * values as epoch milliseconds.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");

    public SaleListItemHolder(View itemView) {
        super(itemView);
        mImageLoader = ArmsUtils.obtainAppComponentFromContext(itemView.getContext()).imageLoader();
    }

    @Override
    public void setData(SaleItem data, int position) {
        if (data.id == null) {
            return;
        }
        tvSaleTitle.setText(data.title);
        tvSaleDesc.setText(data.description);
        // displayEndedAt wins whenever it is set, even if endedAt is set too.
        Long end = data.displayEndedAt != null ? data.displayEndedAt : data.endedAt;
        // With only a start the text is just the start date. With only an end it is " - " and the
        // end date. With both it is start - end, and with neither it is an empty string.
        tvSaleTime.setText((data.startedAt == null ? "" : format.format(data.startedAt))
                + (end == null ? "" : " - " + format.format(end)));
        tvSaleEnded.setVisibility(data.isEnded ? View.VISIBLE : View.GONE);
        // The banner is loaded by URL with the bundled banner image as placeholder.
        mImageLoader.loadImage(itemView.getContext(),
                ImageConfigImpl.builder()
                        .url(data.bannerUrl)
                        .placeholder(R.mipmap.banner)
                        .imageView(ivSaleBanner)
                        .build());
    }
}
