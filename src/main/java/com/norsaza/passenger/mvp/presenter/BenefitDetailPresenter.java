/*
 * Activity-scoped presenter for the detail screen of one shop ticket. getTicketDetail reads the
 * saved login token, asks the model for the ticket and passes a non-null result to the view.
 * Failures go to the injected RxErrorHandler through ErrorHandleSubscriber. The helper fields
 * arrive by injection after construction and are released in onDestroy.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.BenefitDetailContract;
import com.norsaza.passenger.mvp.model.entity.ShopTicketDetail;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class BenefitDetailPresenter extends BasePresenter<BenefitDetailContract.Model, BenefitDetailContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public BenefitDetailPresenter(BenefitDetailContract.Model model, BenefitDetailContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Asynchronous: the method returns at once, and the view is updated only when the observable
     * emits.
     */
    public void getTicketDetail(long ticketId) {

        // The token is read from the MMKV store named account and prefixed with Bearer and a space
        // before it is passed to the model.
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        handleWithObservable(mModel.getTicketDetail(token, ticketId))
                .subscribe(new ErrorHandleSubscriber<ShopTicketDetail>(mErrorHandler) {
                    @Override
                    public void onNext(ShopTicketDetail shopTicketDetail) {
                        // A null detail is dropped silently, leaving the view unchanged.
                        if (shopTicketDetail != null) mRootView.setTicketDetail(shopTicketDetail);

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

}
