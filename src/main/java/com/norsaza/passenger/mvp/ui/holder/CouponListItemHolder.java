/*
 * Binds one Coupon into a list row. The coupon category sets the validity date, title, styled
 * amount and usage text, and the scope picks the tip string. The row's view type, one of the three
 * constants, decides the choose icon and which section header appears. A header shows only when
 * the matching position marker, passed to the constructor or setPositions, equals 1; its count
 * comes from the constructor. CouponListItemHolder_ViewBinding fills the other view fields, so
 * they must be bound before setData runs.
 */
package com.norsaza.passenger.mvp.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.model.entity.Coupon;
import com.jess.arms.base.BaseHolder;

import java.text.SimpleDateFormat;

public class CouponListItemHolder extends BaseHolder<Coupon> {
    /**
     * View-type values compared with getItemViewType(): the current coupon, other usable coupons,
     * and unusable ones. The first two share the usable header.
     */
    public static final int COUPON_CURRENT = 2;
    public static final int COUPON_USABLE = 1;
    public static final int COUPON_UNUSABLE = 0;
    TextView tvTime;
    TextView tvMoney;
    TextView tvTitle;
    TextView tvUsage;
    TextView tvTip;
    ImageView ivIsChose;
    LinearLayout couponHeader;
    TextView couponTitle;
    TextView couponNum;
    Coupon item;
    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");

    /**
     * Counts shown beside the usable and unusable section headers. They are set only by the
     * constructor.
     */
    int usableNum = 0;
    int unusableNum = 0;
    /**
     * Per-row section markers: a value of 1 marks the row that carries that section's header.
     */
    private int usablePosition = 0;
    private int unusablePosition = 0;
    /**
     * When false, setData hides the choose icon.
     */
    boolean isChoosingCoupon = false;

    public CouponListItemHolder(View itemView, boolean isChoosingCoupon,
                                int usableNum, int unusableNum, int usablePosition, int unusablePosition) {
        super(itemView);
        this.isChoosingCoupon = isChoosingCoupon;
        // Finds the header's title and count views inside the coupon_head container, the same view
        // the binding later stores in couponHeader.
        LinearLayout couponHeaderView = itemView.findViewById(R.id.coupon_head);
        couponTitle = couponHeaderView.findViewById(R.id.coupon_title);
        couponNum = couponHeaderView.findViewById(R.id.coupon_num);
        this.usableNum = usableNum;
        this.unusableNum = unusableNum;
        this.usablePosition = usablePosition;
        this.unusablePosition = unusablePosition;
    }

    /**
     * Gives a reused holder the section markers of its new row. It must come before setData, which
     * reads them.
     */
    public void setPositions(int usablePosition, int unusablePosition) {
        this.usablePosition = usablePosition;
        this.unusablePosition = unusablePosition;
    }

    @Override
    public void setData(Coupon data, int position) {
        this.item = data;
        // endedTimestamp is in seconds. Multiplying by 1000L turns it into the milliseconds
        // SimpleDateFormat expects and makes the multiplication long.
        tvTime.setText("有效期至" + format.format(data.endedTimestamp * 1000L));
        switch (data.category) {
            case reduction:
                tvTitle.setText("无门槛现金券");
                // The amount is the bold digit followed by a unit at 12dp. SizeUtils converts dp
                // to px, and the false flag tells SpanUtils the size is already in pixels.
                SpanUtils.with(tvMoney)
                        .append(String.valueOf(data.digit)).setBold()
                        .append("元").setFontSize(SizeUtils.dp2px(12), false)
                        .create();
                tvUsage.setText("抵" + data.digit + "元，每天限用两次");
                break;
            case fullreduction:
                tvTitle.setText("出租车满减券");
                SpanUtils.with(tvMoney)
                        .append(String.valueOf(data.digit)).setBold()
                        .append("元").setFontSize(SizeUtils.dp2px(12), false)
                        .create();
                // With no limitation only the daily-limit text appears. A limitation containing a
                // dot shows only the segment after its first dot; otherwise, for example "100",
                // the whole string is the threshold.
                if(TextUtils.isEmpty(data.limitation)){
                    tvUsage.setText("每天限用两次");
                }else{
                    if (data.limitation.contains(".")) {
                        tvUsage.setText("满" + data.limitation.split("\\.")[1] + "元抵" + data.digit + "元，每天限用两次");
                    } else {
                        tvUsage.setText("满" + data.limitation + "元抵" + data.digit + "元，每天限用两次");
                    }
                }
                break;
            case discount:
                tvTitle.setText("出租车折扣券");
                SpanUtils.with(tvMoney)
                        .append(String.valueOf(data.digit)).setBold()
                        .append("折").setFontSize(SizeUtils.dp2px(12), false)
                        .create();
                // For discounts the limitation is the maximum deduction. An empty limitation
                // clears the usage text instead of leaving the previous row's text.
                if(TextUtils.isEmpty(data.limitation)){
                    tvUsage.setText("");
                }else{
                    if (data.limitation.contains(".")) {
                        tvUsage.setText("最高抵" + data.limitation.split("\\.")[1] + "元，每天限用两次");
                    } else {
                        tvUsage.setText("最高抵" + data.limitation + "元，每天限用两次");
                    }
                }

                break;
        }
        if (!isChoosingCoupon) {
            ivIsChose.setVisibility(View.GONE);
        }
        // The current coupon switches the choose icon to its selected image.
        if (getItemViewType() == COUPON_CURRENT) {
            ivIsChose.setImageResource(R.drawable.svg_coupon_choose_on);
        }

        // Reset first because holders are reused: without it a header from an earlier row would
        // stay visible on this one.
        couponHeader.setVisibility(View.GONE);
        // Example: a COUPON_USABLE row with usablePosition 1 and usableNum 3 shows the usable
        // header with count 3. With usablePosition 2 it shows no header.
        if ((getItemViewType() == COUPON_CURRENT || getItemViewType() == COUPON_USABLE)
                && usablePosition == 1) {
            couponHeader.setVisibility(View.VISIBLE);
            couponTitle.setText("可用优惠券");
            couponNum.setText(String.valueOf(usableNum));
        }
        if (getItemViewType() == COUPON_UNUSABLE && unusablePosition == 1) {
            couponHeader.setVisibility(View.VISIBLE);
            couponTitle.setText("不可用优惠券");
            couponNum.setText(String.valueOf(unusableNum));
        }

        // Scope selects which tip string resource is shown.
        switch (data.scope) {
            case mix:
                tvTip.setText(R.string.mix_coupon_tip);
                break;
            case realtime:
                tvTip.setText(R.string.realtime_coupon_tip);
                break;
            case appointment:
                tvTip.setText(R.string.appointment_coupon_tip);
                break;
        }
    }
}
