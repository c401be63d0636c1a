/*
 * Shows the result of a payment using the payment method, the amount and an optional digital
 * wallet deduction, all read from intent extras. It binds views with ButterKnife, sets the method
 * label from the PayWay enum, and computes the amount actually paid. The discount row is shown
 * only when a positive deduction exists.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;

/**
 * 支付结果
 */
public class PayResultActivity extends AppCompatActivity {

  /**
   * Filled by PayResultActivity_ViewBinding when ButterKnife.bind runs in onCreate.
   */
  TextView tvActuallyAmount;
  TextView tvPayWay;
  TextView tvPayAmount;
  TextView tvSaleAmount;
  RelativeLayout rlSale;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pay_result);
    ButterKnife.bind(this);
    ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();

    Intent intent = getIntent();
    String payWay = intent.getStringExtra("intent_pay_way");
    String payAmount = intent.getStringExtra("intent_pay_amount");
    String digitAmount = intent.getStringExtra("intent_digit_amount");
    // Without an amount or a method, the screen keeps the layout's default texts.
    if (TextUtils.isEmpty(payAmount) || TextUtils.isEmpty(payWay)) {
      return;
    }

    tvPayAmount.setText(payAmount + "元");

    // payWay must match a PayWay constant name exactly; constants other than the three listed
    // leave tvPayWay unchanged.
    EnumEntity.PayWay way = EnumEntity.PayWay.valueOf(payWay);
    switch (way) {
      case union_pay:
        tvPayWay.setText("云闪付支付");
        break;
      case ali_pay:
        tvPayWay.setText("支付宝支付");
        break;
      case wx_pay:
        tvPayWay.setText("微信支付");
        break;
      default:
        break;
    }

    // 显示付款金额 - 数字钱包抵扣金额
    if (!TextUtils.isEmpty(digitAmount) && !(Double.parseDouble(digitAmount) <= 0)) {
      double actuallyAmount = Double.parseDouble(payAmount) - Double.parseDouble(digitAmount);
      if (actuallyAmount > 0) {
        actuallyAmount = (double) Math.round(actuallyAmount * 100) / 100;
      } else {
        // A deduction larger than the payment, such as 8 off 5, is clamped to 0 and shown as
        // "0.0".
        actuallyAmount = 0;
      }
      tvActuallyAmount.setText(String.valueOf(actuallyAmount));
      tvSaleAmount.setText("-" + digitAmount + "元");
    } else {
      tvActuallyAmount.setText(payAmount);
      // INVISIBLE hides the discount row but still keeps its space in the layout.
      rlSale.setVisibility(View.INVISIBLE);
    }

  }

  public void onViewClicked(View view) {
    // The return button and the toolbar back button share this handler, and both close the screen.
    switch (view.getId()) {
      case R.id.rtv_btn_return:
      case R.id.toolbar_back:
        finish();
        break;
    }
  }

}
