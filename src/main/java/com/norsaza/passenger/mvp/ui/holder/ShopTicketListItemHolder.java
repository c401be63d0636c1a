/*
 * Shows a ShopTicket in a recycled row. It sets the text and expiry first, then the alpha for
 * validity, then loads the seller logo through the app's shared ImageLoader.
 */
package com.norsaza.passenger.mvp.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.model.entity.ShopTicket;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;

import java.text.SimpleDateFormat;

/**
 * One merchant ticket: seller logo, goods title (else goods name), seller name and expiry (ms).
 * Invalid tickets are dimmed.
 */
public class ShopTicketListItemHolder extends BaseHolder<ShopTicket> {

    ImageView ivSellerLogo;
    TextView tvTicketTitle;
    TextView tvSellerName;
    TextView tvExpireTime;
    private ImageLoader mImageLoader;
    /**
     * Formats expireTime as year.month.day in the default time zone.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");

    public ShopTicketListItemHolder(View itemView) {
        super(itemView);
        mImageLoader = ArmsUtils.obtainAppComponentFromContext(itemView.getContext()).imageLoader();
    }

    @Override
    public void setData(ShopTicket data, int position) {
        // TextUtils.isEmpty covers both null and empty titles, so either one falls back to the
        // goods name.
        tvTicketTitle.setText(TextUtils.isEmpty(data.pointGoodsTitle) ? data.pointGoodsName : data.pointGoodsTitle);
        tvSellerName.setText(data.sellerName);
        tvExpireTime.setText("有效期至" + format.format(data.expireTime));
        // Set on every bind in both directions, so a recycled row never keeps a previous ticket's
        // dimming.
        itemView.setAlpha(data.isValid ? 1f : 0.5f);
        // The logo is loaded from logoUrl with svg_redpacket_icon as placeholder.
        mImageLoader.loadImage(itemView.getContext(),
                ImageConfigImpl.builder()
                        .url(data.logoUrl)
                        .placeholder(R.drawable.svg_redpacket_icon)
                        .imageView(ivSellerLogo)
                        .build());
    }
}
