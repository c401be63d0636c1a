/*
 * Declares the activity-scoped graph for the coupon-list screen from CouponListModule and the
 * AppComponent; inject fills that activity's @Inject fields.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.CouponListModule;
import com.norsaza.passenger.mvp.ui.activity.CouponListActivity;
import dagger.Component;

@ActivityScope
@Component(modules = CouponListModule.class, dependencies = AppComponent.class)
public interface CouponListComponent {
  void inject(CouponListActivity activity);
}
