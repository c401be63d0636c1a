/*
 * Backs the messages screen with a single request. The CommonService Retrofit call is reached
 * through the repository manager, and its Observable is returned unchanged. Gson and Application
 * are field-injected and nulled in onDestroy.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.MessagesContract;
import com.norsaza.passenger.mvp.model.api.service.CommonService;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class MessagesModel extends BaseModel implements MessagesContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public MessagesModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseEntity.MessagesListResponseEntity> getMessages(String token) {
        // Sends only the token and returns the response entity as is, without a BaseResponse
        // wrapper.
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getMessages(token);
    }
}
