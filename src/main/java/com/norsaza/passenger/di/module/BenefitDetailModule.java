/*
 * Keeps the screen's View given at construction and offers it to Dagger, together with
 * BenefitDetailModel exposed as the contract Model, so a presenter can receive both.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.BenefitDetailContract;
import com.norsaza.passenger.mvp.model.BenefitDetailModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class BenefitDetailModule {
    /**
     * Set once in the constructor; provideBenefitDetailView returns exactly this reference, null
     * included.
     */
    private BenefitDetailContract.View view;

    /**
     * 构建BenefitDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public BenefitDetailModule(BenefitDetailContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    BenefitDetailContract.View provideBenefitDetailView() {
        return view;
    }


    /**
     * Narrows the injectable BenefitDetailModel to its contract interface so consumers depend only
     * on BenefitDetailContract.Model.
     */
    @ActivityScope
    @Provides
    BenefitDetailContract.Model provideBenefitDetailModel(BenefitDetailModel model) {
        return model;
    }
}
