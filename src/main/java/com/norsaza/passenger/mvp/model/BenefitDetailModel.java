/*
 * Activity-scoped model that fetches one ticket's detail. It forwards the token and ticket id to
 * the CommonService Retrofit interface obtained from the repository manager and returns that
 * Observable. Gson and Application are field-injected after construction and cleared in onDestroy.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.BenefitDetailContract;
import com.norsaza.passenger.mvp.model.api.service.CommonService;
import com.norsaza.passenger.mvp.model.entity.ShopTicketDetail;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class BenefitDetailModel extends BaseModel implements BenefitDetailContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public BenefitDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Nulls the injected fields after the base cleanup, so the model drops its references to them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * The service is looked up on every call, and the Observable is returned without being
     * subscribed, so threading, subscription and error handling are left to the caller.
     */
    @Override
    public Observable<ShopTicketDetail> getTicketDetail(String token, long ticketId) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getTicketDetail(token, ticketId);
    }
}
