/*
 * Drives scan-to-pay for a ride. initRide sends the scanned code, plus the location when one is
 * given, with the stored bearer token. It then shows the ride, offers a rescan on code 66, or
 * shows the server message. pay saves the chosen channel and requests a payment order; if payment
 * is needed, it hands the server's paymentParams to the WeChat, Alipay or UnionPay launcher in
 * LocalUtil, and otherwise reports success. init registers an AppManager message listener that
 * turns payment result messages into success or failure feedback on the view. onDestroy clears the
 * injected fields.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;
import android.os.Message;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.norsaza.passenger.app.GlobalHandlerListener;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.app.utils.PopupWindowUtils;
import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.ScanCodePayContract;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.norsaza.passenger.mvp.model.entity.OtherEntity;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import timber.log.Timber;

@ActivityScope
public class ScanCodePayPresenter
    extends BasePresenter<ScanCodePayContract.Model, ScanCodePayContract.View> {
  @Inject RxErrorHandler mErrorHandler;

  @Inject AppManager mAppManager;
  @Inject ImageLoader mImageLoader;
  @Inject Application mApplication;

  @Inject
  public ScanCodePayPresenter(ScanCodePayContract.Model model, ScanCodePayContract.View rootView) {
    super(model, rootView);
  }

  /**
   * Clears the injected fields after the base teardown; init, initRide and pay all rely on
   * mAppManager or mErrorHandler, so none of them may be called afterwards.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    this.mErrorHandler = null;
    this.mAppManager = null;
    this.mImageLoader = null;
    this.mApplication = null;
  }

  /**
   * 开启消息处理器
   */
  public void init() {
    // The listener is kept in the inherited globalHandlerListener field and receives messages
    // passed through AppManager.
    globalHandlerListener =
        new GlobalHandlerListener(mRootView) {
          @Override
          public void handleMessage(AppManager appManager, Message msg) {
            // Messages that arrive after the view is detached are dropped, including those the
            // default branch would have passed to the base handler.
            if (mRootView != null) {
              switch (msg.what) {
                // Codes 201 and 203 are both treated as a successful payment.
                case 201:
                case 203:
                  mRootView.paySuccess();
                  break;
                // For 202, an arg1 of 6001 shows a cancel message, and for 204 an arg1 of -2 does.
                // Any other arg1 shows the text of msg.obj, which is also logged, so both cases
                // need a non-null msg.obj.
                case 202:
                  Timber.e("%s", msg.arg1);
                  Timber.e("支付失败%s", msg.obj.toString());
                  if (msg.arg1 == 6001) mRootView.showMessage("支付取消");
                  else mRootView.showMessage(msg.obj.toString());
                  break;
                case 204:
                  Timber.e("支付失败%s", msg.obj.toString());
                  if (msg.arg1 == -2) mRootView.showMessage("支付取消");
                  else mRootView.showMessage(msg.obj.toString());
                  break;
                // Unrecognised codes fall back to the base listener's handling.
                default:
                  super.handleMessage(appManager, msg);
              }
            }
          }
        };

    mAppManager.setHandleListener(globalHandlerListener);
  }

  public void initRide(String code, double lng, double lat) {
    // The token saved in the account store is sent prefixed with "Bearer ".
    String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");

    RequestEntity.ScanPayRide body;
    // A longitude of exactly 0 means no location. For example, lng 0 with lat 31.2 sends only the
    // code and drops lat, while any other lng sends both coordinates.
    if (lng == 0) body = new RequestEntity.ScanPayRide(code);
    else body = new RequestEntity.ScanPayRide(lng, lat, code);

    handleWithObservable(mModel.initScanRide(token, body))
        .subscribe(
            new ErrorHandleSubscriber<BaseResponse<ResponseEntity.ScanPayRide>>(mErrorHandler) {
              @Override
              public void onNext(BaseResponse<ResponseEntity.ScanPayRide> payRideResponse) {
                if (payRideResponse.isSuccess()) {
                  mRootView.initRide(payRideResponse.getData());
                } else if (payRideResponse.getCode() == 66) {
                  PopupWindow window =
                      PopupWindowUtils.showMessagePop(
                          mRootView.getActivity(),
                          mRootView.getRootView(),
                          "",
                          payRideResponse.getMsg(),
                          2,
                          "重新扫码",
                          "取消",
                          false,
                          false,
                          (v) -> {
                            mRootView.reScan();
                          });
                  window.setOnDismissListener(
                      () -> {
                        mRootView.killMyself();
                      });
                } else mRootView.showMessage(payRideResponse.getMsg());
              }
            });
  }

  public void pay(long rideId, EnumEntity.PayWay payChannel, String userData) {
    // The channel is saved before the request is made, so it is stored even when the request later
    // fails.
    MMKVUtil.getInstance("pay").put("pay_channel", payChannel.name());

    String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
    RequestEntity.ScanPayOrder body = new RequestEntity.ScanPayOrder(rideId, userData, payChannel);
    handleWithObservable(mModel.payScanRide(token, body))
        .subscribe(
            new ErrorHandleSubscriber<BaseResponse<ResponseEntity.ScanPayOrder>>(mErrorHandler) {
              @Override
              public void onNext(BaseResponse<ResponseEntity.ScanPayOrder> scanPayOrderResponse) {
                if (scanPayOrderResponse.isSuccess()) {
                  ResponseEntity.ScanPayOrder data = scanPayOrderResponse.getData();
                  // When needToPay is false, no payment launcher is started and the view is told
                  // of success at once.
                  if (data.needToPay) {
                    // Only the three listed channels start a payment; any other PayWay value
                    // leaves the switch with nothing done and no message shown.
                    switch (payChannel) {
                      case wx_pay:
                        // paymentParams comes back as an untyped object, so it is serialised to
                        // JSON and parsed again to obtain a typed entity.
                        ResponseEntity.PaymentResponseEntity params =
                            GsonUtils.fromJson(
                                GsonUtils.toJson(data.paymentParams),
                                ResponseEntity.PaymentResponseEntity.class);
                        LocalUtil.wxPay(mRootView.getActivity(), new OtherEntity.WechatPayInfo(params));
                        break;
                      case ali_pay:
                        // For Alipay, paymentParams must be Gson's LinkedTreeMap holding an
                        // orderStr entry; that entry's string is what LocalUtil.aliPay receives.
                        LocalUtil.aliPay(
                            ((LinkedTreeMap) data.paymentParams).get("orderStr").toString(),
                            mRootView.getActivity());
                        break;
                      case union_pay:
                        OtherEntity.UnionPayForH5Entity entity =
                            GsonUtils.fromJson(
                                GsonUtils.toJson(data.paymentParams),
                                OtherEntity.UnionPayForH5Entity.class);
                        LocalUtil.unionPay(mRootView.getActivity(), entity.tn);
                        break;
                    }
                  } else {
                    mRootView.paySuccess();
                  }
                } else mRootView.showMessage(scanPayOrderResponse.getMsg());
              }
            });
  }
}
