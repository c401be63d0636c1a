/*
 * Declares the activity-scoped graph for the coupon-detail screen from CouponDetailModule and the
 * AppComponent; inject fills that activity's @Inject fields.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.CouponDetailModule;
import com.norsaza.passenger.mvp.ui.activity.CouponDetailActivity;
import dagger.Component;

@ActivityScope
@Component(modules = CouponDetailModule.class, dependencies = AppComponent.class)
public interface CouponDetailComponent {
  void inject(CouponDetailActivity activity);
}
