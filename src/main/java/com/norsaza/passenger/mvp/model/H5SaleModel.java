/*
 * Implements H5SaleContract.Model with no methods beyond cleanup: it holds the repository manager
 * passed to BaseModel plus injected Gson and Application references.
 */
package com.norsaza.passenger.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.norsaza.passenger.mvp.contract.H5SaleContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class H5SaleModel extends BaseModel implements H5SaleContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public H5SaleModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both references are nulled after the base cleanup so they are not kept after
        // destruction.
        this.mGson = null;
        this.mApplication = null;
    }
}
