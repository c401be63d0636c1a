/*
 * Supplies the message-list screen's data. Two calls are forwarded to the CommonService Retrofit
 * interface through the repository manager, and their Observables are returned unchanged. Gson and
 * Application are field-injected and cleared in onDestroy; the request methods use neither.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.MessagesListContract;
import com.norsaza.passenger.mvp.model.api.service.CommonService;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class MessagesListModel extends BaseModel implements MessagesListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public MessagesListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base cleanup, so a destroyed model holds no reference to Gson or the
        // Application.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseEntity.MessageListResponseEntity> getMessages(RequestEntity.MessageListRequestEntity data, String type, String token) {
        // The order is request body, then type, then token, matching the service method.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getMessages(data, type, token);
    }

    @Override
    public Observable<ResponseEntity.MessageListResponseEntity> readMessage(String type, String token) {
        // Sends only type and token with no request body. The reply is the same list entity type
        // as getMessages.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).readMessage(type,token);
    }
}
