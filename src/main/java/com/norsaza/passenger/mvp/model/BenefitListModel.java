/*
 * Activity-scoped model that fetches a list of shop tickets. It passes the token and an
 * IsValidRequestEntity filter to CommonService through the repository manager and hands the
 * resulting Observable back. Its injected Gson and Application fields are set after construction
 * and nulled when it is destroyed.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.BenefitListContract;
import com.norsaza.passenger.mvp.model.api.service.CommonService;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ShopTicket;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class BenefitListModel extends BaseModel implements BenefitListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public BenefitListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Clears the injected references only after the base class cleanup has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * The caller receives the Observable unsubscribed; this method neither changes the request nor
     * handles an empty or failed list.
     */
    @Override
    public Observable<List<ShopTicket>> getTicketList(String token, RequestEntity.IsValidRequestEntity isValid) {
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getTicketList(token, isValid);
    }
}
