/*
 * Supplies the View passed to the constructor and the injected ShowAdModel as
 * ShowAdContract.Model, both under @ActivityScope.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.ShowAdContract;
import com.norsaza.passenger.mvp.model.ShowAdModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ShowAdModule {
    /**
     * Returned unchanged by provideShowAdView, whose factory rejects it if null.
     */
    private ShowAdContract.View view;

    public ShowAdModule(ShowAdContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ShowAdContract.View provideShowAdView() {
        return this.view;
    }



    @ActivityScope
    @Provides
    ShowAdContract.Model provideShowAdModel(ShowAdModel model) {
        return model;
    }
}
