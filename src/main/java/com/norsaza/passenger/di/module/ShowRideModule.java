/*
 * Supplies the View passed to the constructor and the injected ShowRideModel as
 * ShowRideContract.Model, both bound under @ActivityScope so one instance of each serves a whole
 * activity scope.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.ShowRideContract;
import com.norsaza.passenger.mvp.model.ShowRideModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ShowRideModule {
    /**
     * Returned as-is by provideShowRideView.
     */
    private ShowRideContract.View view;

    public ShowRideModule(ShowRideContract.View view) {
        this.view = view;
    }


    @ActivityScope
    @Provides
    ShowRideContract.View provideShowRideView() {
        return this.view;
    }



    @ActivityScope
    @Provides
    ShowRideContract.Model provideShowRideModel(ShowRideModel model) {
        return model;
    }
}
