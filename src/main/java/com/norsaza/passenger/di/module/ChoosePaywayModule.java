/*
 * Keeps the payment-choice screen's View given at construction and offers it to Dagger, with
 * ChoosePaywayModel exposed as the contract Model, so a presenter can receive both.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.ChoosePaywayContract;
import com.norsaza.passenger.mvp.model.ChoosePaywayModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ChoosePaywayModule {
    /**
     * Set once in the constructor; provideChoosePaywayView returns this exact reference, null
     * included.
     */
    private ChoosePaywayContract.View view;

    /**
     * 构建ChoosePaywayModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public ChoosePaywayModule(ChoosePaywayContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ChoosePaywayContract.View provideChoosePaywayView() {
        return this.view;
    }

    /**
     * Narrows the injectable ChoosePaywayModel to its contract interface so consumers see only
     * ChoosePaywayContract.Model.
     */
    @ActivityScope
    @Provides
    ChoosePaywayContract.Model provideChoosePaywayModel(ChoosePaywayModel model) {
        return model;
    }
}
