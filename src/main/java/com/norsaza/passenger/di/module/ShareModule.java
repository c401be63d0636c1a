/*
 * Supplies the View passed to the constructor and the injected ShareModel as ShareContract.Model,
 * both under @ActivityScope.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.ShareContract;
import com.norsaza.passenger.mvp.model.ShareModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ShareModule {
    /**
     * Returned unchanged by provideShareView; a null View here makes that binding fail its null
     * check.
     */
    private ShareContract.View view;

    public ShareModule(ShareContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ShareContract.View provideShareView() {
        return this.view;
    }



    @ActivityScope
    @Provides
    ShareContract.Model provideShareModel(ShareModel model) {
        return model;
    }
}
