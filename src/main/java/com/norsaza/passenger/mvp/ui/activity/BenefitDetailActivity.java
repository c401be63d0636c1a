/*
 * Shows a merchant voucher. initData reads a positive shopTicketId from the intent and asks the
 * presenter to load it, and the presenter later passes the result to setTicketDetail.
 * setTicketDetail fills in the merchant and voucher texts, the validity range, the merchant logo,
 * a QR code drawn from the detail's qrCode, and a redeem code styled larger and darker. The loaded
 * detail is kept so the contact icon can dial the merchant only once loading has finished.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerBenefitDetailComponent;
import com.norsaza.passenger.di.module.BenefitDetailModule;
import com.norsaza.passenger.mvp.contract.BenefitDetailContract;
import com.norsaza.passenger.mvp.model.entity.ShopTicketDetail;
import com.norsaza.passenger.mvp.presenter.BenefitDetailPresenter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.ruffian.library.widget.RTextView;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.text.SimpleDateFormat;

public class BenefitDetailActivity extends BaseActivity<BenefitDetailPresenter> implements BenefitDetailContract.View {

    @BindView(R.id.toolbar_left_icon)
    ImageView ivToolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_icon)
    RelativeLayout toolbarRightIcon;
    @BindView(R.id.tv_seller_name)
    TextView tvSellerName;
    @BindView(R.id.tv_ticket_detail)
    TextView tvTicketDetail;
    @BindView(R.id.tv_ticket_title)
    TextView tvTicketTitle;
    @BindView(R.id.tv_ticket_rule)
    TextView tvTicketRule;
    @BindView(R.id.iv_seller_contact)
    ImageView ivSellerContact;
    @BindView(R.id.tv_seller_address)
    TextView tvSellerAddress;
    @BindView(R.id.tv_expire_time)
    TextView tvExpireTime;
    @BindView(R.id.iv_seller_logo)
    ImageView ivSellerLogo;

    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.rtv_code)
    RTextView rtvCode;

    private ShopTicketDetail detail;

    private long id;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The module is built with this activity as its view, so the presenter can call
        // setTicketDetail on it.
        DaggerBenefitDetailComponent
                .builder()
                .appComponent(appComponent)
                .benefitDetailModule(new BenefitDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ivToolbarLeftIcon.setImageResource(R.drawable.svg_arrow_left_dark);
        toolbarRightIcon.setVisibility(View.GONE);
        // A missing extra gives 0, so both a missing id and a non-positive one take the error
        // branch below.
        id = getIntent().getLongExtra("shopTicketId", 0);

        if (id<=0) {
            showMessage("无法获取商家券详情");
            // The screen closes without sending any request.
            killMyself();
        } else {
            mPresenter.getTicketDetail(id);
        }
    }

    @Override
    public void setTicketDetail(ShopTicketDetail detail) {
        this.detail = detail;
        tvSellerName.setText(detail.sellerName);
        tvTicketDetail.setText(detail.pointGoodsName);
        tvTicketTitle.setText(detail.pointGoodsTitle);
        tvTicketRule.setText(detail.mark);

        tvSellerAddress.setText("地址：" + detail.sellerAddress);

        // Chinese characters are not pattern letters, so SimpleDateFormat copies them unchanged.
        // The text reads: validity prefix and start date, then the "至" separator and end date, in
        // the default locale.
        SimpleDateFormat format = new SimpleDateFormat("有效期yyyy年MM月dd日");
        SimpleDateFormat format1 = new SimpleDateFormat("至yyyy年MM月dd日");
        tvExpireTime.setText(format.format(detail.startTime) + "" + format1.format(detail.expireTime));
        GlideArms.with(this)
                .load(detail.logoUrl)
                .into(ivSellerLogo);
        // Draws qrCode as a 400 by 400 bitmap, with null passed as the fourth argument, and then
        // shows that bitmap through Glide.
        Bitmap createImage = CodeUtils.createImage(detail.qrCode, 400, 400, null);
        GlideArms.with(this)
                .load(createImage)
                .into(ivCode);

        // The prefix "核销码：" is 4 characters long, so the spans run from index 4 to 4 + code
        // length. For example, an 8-character code gets spans over 4..12, which covers the code
        // but not the prefix.
        SpannableStringBuilder style = new SpannableStringBuilder("核销码：" + detail.code);
        // The code is drawn 1.5 times the base text size. The exclusive flags keep text inserted
        // at either edge from taking on the style.
        style.setSpan(new RelativeSizeSpan(1.5f), 4, 4 + detail.code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#282A36")), 4, 4 + detail.code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        rtvCode.setText(style);
    }

    @Override
    public int initView(Bundle savedState) {
        return R.layout.activity_benefit_detail;
    }

    @OnClick({R.id.toolbar_left_icon, R.id.iv_seller_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_icon:
                killMyself();
                break;
            case R.id.iv_seller_contact:
                // 详情未加载完成时不拨号
                if (detail != null) {
                    // Whatever sellerPhone holds goes straight to LocalUtil.makeCall.
                    LocalUtil.makeCall(detail.sellerPhone);
                }
                break;
        }
    }
}
