/*
 * Binds a RechargeItem into a row: the formatted creation time, the amount as a plus-prefixed
 * figure, and a title chosen by payment method. The wechat-family methods share one string
 * resource.
 */
package com.norsaza.passenger.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.mvp.model.entity.RechargeItem;
import com.jess.arms.base.BaseHolder;

public class RechargeListItemHolder extends BaseHolder<RechargeItem> {

    TextView tvTime;
    TextView tvMoney;
    TextView tvTitle;

    public RechargeListItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(RechargeItem data, int position) {
        tvTime.setText(LocalUtil.formatDate(data.createdAt));
        // Rounds to two decimals: 12.345 becomes 1234.5, rounds to 1235 and divides to 12.35,
        // showing "+12.35元". A whole amount such as 10 shows as "+10.0元".
        tvMoney.setText("+" + Math.round(data.amount * 100.0) / 100.0 + "元");
        switch (data.payMethod) {
            case wechat:
            case wxapp:
            case jybwxapp:
                tvTitle.setText(R.string.recharge_weixin_no_space);
                break;
            case alipay:
                tvTitle.setText(R.string.recharge_alipay_no_space);
                break;
            case redpacket:
                tvTitle.setText("红包获取");
                break;
        }

    }
}
