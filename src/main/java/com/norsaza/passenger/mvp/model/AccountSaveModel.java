/*
 * Activity-scoped model implementing AccountSaveContract.Model with no request methods of its own:
 * its constructor takes the repository manager, and Gson and Application are set on its fields
 * afterwards.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.AccountSaveContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class AccountSaveModel extends BaseModel implements AccountSaveContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public AccountSaveModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The fields are cleared after the base cleanup, so the model no longer holds them; any use of
     * mGson or mApplication after this throws NullPointerException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
