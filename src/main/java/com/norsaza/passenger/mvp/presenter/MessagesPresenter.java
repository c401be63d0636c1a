/*
 * Loads an overview of messages grouped by category and shows the first entry of each non-empty
 * group. getMessages sends the stored token as a Bearer value. On success it checks notice, then
 * drivingService, then taxiService, and calls showView once for each group that has entries. The
 * view therefore gets zero to three calls per response. Failures go to the injected RxErrorHandler
 * through the base subscriber.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.MessagesContract;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class MessagesPresenter extends BasePresenter<MessagesContract.Model, MessagesContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;


    @Inject
    public MessagesPresenter(MessagesContract.Model model, MessagesContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Drops the injected references after the base teardown, so a destroyed presenter holds none
     * of them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public void getMessages(){
        String token = MMKVUtil.getInstance("account").getString("token");
        String authorization = "Bearer " + token;
        // Each call makes a new request, and no loading state is shown for it.
        handleWithObservable(mModel.getMessages(authorization))
                .subscribe(new ErrorHandleSubscriber<ResponseEntity.MessagesListResponseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(ResponseEntity.MessagesListResponseEntity messagesListResponseEntity) {
                        // An empty group is skipped, so showView is not called for that category.
                        if(messagesListResponseEntity.notice.size()!=0){
                            mRootView.showView(messagesListResponseEntity.notice.get(0), EnumEntity.MessageCategory.notice);
                        }
                        if(messagesListResponseEntity.drivingService.size()!=0){
                            mRootView.showView(messagesListResponseEntity.drivingService.get(0), EnumEntity.MessageCategory.drivingService);
                        }
                        if(messagesListResponseEntity.taxiService.size()!=0){
                            mRootView.showView(messagesListResponseEntity.taxiService.get(0), EnumEntity.MessageCategory.taxiService);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }
}
