/*
 * Keeps the coupon detail screen's View given at construction and offers it to Dagger, with
 * CouponDetailModel exposed as the contract Model, so a presenter can receive both.
 */
package com.norsaza.passenger.di.module;

import com.norsaza.passenger.mvp.contract.CouponDetailContract;
import com.norsaza.passenger.mvp.model.CouponDetailModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class CouponDetailModule {
    /**
     * Set once in the constructor; provideCouponDetailView returns exactly this reference, null
     * included.
     */
    private CouponDetailContract.View view;

    /**
     * 构建CouponDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public CouponDetailModule(CouponDetailContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CouponDetailContract.View provideCouponDetailView() {
        return view;
    }


    /**
     * Narrows the injectable CouponDetailModel to its contract interface so consumers depend only
     * on CouponDetailContract.Model.
     */
    @ActivityScope
    @Provides
    CouponDetailContract.Model provideCouponDetailModel(CouponDetailModel model) {
        return model;
    }
}
