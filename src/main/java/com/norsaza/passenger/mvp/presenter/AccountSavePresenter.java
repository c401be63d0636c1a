/*
 * Activity-scoped presenter that joins the account-save model and view through BasePresenter and
 * takes four helpers by field injection after it is constructed. Beyond the base class, its only
 * work is releasing those helpers when it is destroyed.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import com.norsaza.passenger.base.BasePresenter;
import com.norsaza.passenger.mvp.contract.AccountSaveContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class AccountSavePresenter extends BasePresenter<AccountSaveContract.Model, AccountSaveContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public AccountSavePresenter(AccountSaveContract.Model model, AccountSaveContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first; the four helpers are then nulled so the presenter no longer
        // holds the application or the handlers once the activity is gone.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

}
