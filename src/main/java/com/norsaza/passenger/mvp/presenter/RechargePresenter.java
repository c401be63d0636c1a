/*
 * Drives the recharge screen: it loads the recharge offers and an advertisement when the screen
 * starts, starts a payment for a chosen method and amount, and hands the resulting order to the
 * Alipay or WeChat payment helper. Starting a payment takes two requests joined through AppManager
 * messages: initRecharge posts the first response as code 200, and the listener installed by init
 * turns code 200 into issueRecharge. Every request sends the stored account token with a Bearer
 * prefix, and results reach the screen through the View contract in mRootView. Without the
 * listener from init, nothing in this class reacts to code 200.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.os.Message;
import android.widget.ImageView;

import com.norsaza.passenger.R;
import com.norsaza.passenger.app.GlobalHandlerListener;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.RechargeContract;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.norsaza.passenger.mvp.model.entity.OtherEntity;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.SBOuter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.integration.AppManager;

import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class RechargePresenter extends BasePresenter<RechargeContract.Model, RechargeContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public RechargePresenter(RechargeContract.Model model, RechargeContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Needs the injected fields to be set, since it uses mAppManager; it registers the message
     * listener first and then fires the offers and ad requests.
     */
    public void init() {
        globalHandlerListener = new GlobalHandlerListener(mRootView) {
            @Override
            public void handleMessage(AppManager manager, Message msg) {
                switch (msg.what) {
                    case 200:
                        issueRecharge((ResponseEntity.RechargeInitResponseEntity) msg.obj);
                        break;
                    // Codes 201 and 203 show the same success text. Any other code goes to the
                    // base listener.
                    case 201:
                        mRootView.showMessage("支付成功");
                        break;
                    case 203:
                        mRootView.showMessage("支付成功");
                        break;
                    default:
                        super.handleMessage(manager, msg);
                        break;
                }
            }
        };
        mAppManager.setHandleListener(globalHandlerListener);

        getRechargeBenefit();
        // The ad code is read from the map store; when none is saved, the text "0" is sent
        // instead.
        String adCode = MMKVUtil.getInstance("map").getString("adCode", "0");
        getAd(adCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base cleanup; from here on the injected fields are null, so the presenter
        // must not be used again.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public void initRecharge(EnumEntity.RechargeWay rechargeWay, String amount) {

        // The chosen method's enum name is saved before the request is sent, so it stays stored
        // even if the request later fails.
        MMKVUtil.getInstance("pay").put("pay_channel", rechargeWay.name());

        String token = MMKVUtil.getInstance("account").getString("token");
        token = "Bearer " + token;
        RequestEntity.RechargeInitRequestEntity re = new RequestEntity.RechargeInitRequestEntity();
        re.customerId = MMKVUtil.getInstance("account").getLong("userId");
        // new BigDecimal throws NumberFormatException for text that is not a decimal number, such
        // as "abc"; a value like "12.50" keeps its scale of two digits.
        re.amount = new BigDecimal(amount);
        re.payMethod = rechargeWay;
        handleWithObservable(mModel.initRecharge(re, token))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity.RechargeInitResponseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity.RechargeInitResponseEntity responseEntity) {
                        // The response is not used here; it is passed on as message code 200,
                        // which the listener from init maps to issueRecharge.
                        Message message = new Message();
                        message.what = 200;
                        message.obj = responseEntity;
                        AppManager.getAppManager().onReceive(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void getRechargeBenefit() {
        String token = MMKVUtil.getInstance("account").getString("token");
        token = "Bearer " + token;
        handleWithObservable(mModel.getRechargeBenefit(token))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<SBOuter.SBRechargeList>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<SBOuter.SBRechargeList> response) {
                        if (response.isSuccess()) {
                            mRootView.setRechargeBenefit(response.getData().rechargeList);
                        }
                    }
                });
    }

    /**
     * Second payment step: sends the initialised order back to the server and then launches the
     * payment helper that matches the method recorded in that order.
     */
    private void issueRecharge(ResponseEntity.RechargeInitResponseEntity rechargeInitResponseEntity) {
        String token = MMKVUtil.getInstance("account").getString("token");
        token = "Bearer " + token;

        handleWithObservable(mModel.issueRecharge(rechargeInitResponseEntity, token))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity.RechargeIssueResponseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity.RechargeIssueResponseEntity responseEntity) {
                        // The branch follows the method in the first response, not the value saved
                        // in the pay store; a method other than alipay or jybwxapp gets a response
                        // but starts no payment.
                        if (rechargeInitResponseEntity.payMethod == EnumEntity.RechargeWay.alipay) {
                            LocalUtil.aliPay(responseEntity.orderStr, mRootView.getActivity());
                        } else if (rechargeInitResponseEntity.payMethod == EnumEntity.RechargeWay.jybwxapp) {
                            LocalUtil.wxPay(mRootView.getActivity(), new OtherEntity.WechatPayInfo(responseEntity));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void getAd(String adCode) {
        // doFinally hides the loading indicator after either success or error, so it clears even
        // when the request fails.
        handleWithObservable(mModel.getAd("customerapp", adCode, "recharge"))
                .doFinally(() -> mRootView.hideLoading())
                .subscribe(new ErrorHandleSubscriber<List<ResponseEntity.AdResponseEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(List<ResponseEntity.AdResponseEntity> responseEntity) {
                        // Only the first ad is shown; an empty list leaves the ad area untouched.
                        if (responseEntity.size() > 0) {
                            mRootView.setAd(responseEntity.get(0));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void showImage(String url, ImageView imageView) {
        // The cast requires the view to be a Context; the same banner image is shown while loading
        // and on failure.
        mImageLoader.loadImage((Context) mRootView, ImageConfigImpl
                .builder()
                .url(url)
                .placeholder(R.mipmap.banner)
                .errorPic(R.mipmap.banner)
                .cacheStrategy(2)
                .imageView(imageView)
                .build());
    }
}
