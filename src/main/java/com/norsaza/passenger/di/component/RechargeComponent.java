/*
 * Dagger component at activity scope that injects RechargeActivity, drawing on RechargeModule and
 * on objects shared through AppComponent.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.RechargeModule;
import com.norsaza.passenger.mvp.ui.activity.RechargeActivity;
import dagger.Component;

@ActivityScope
@Component(modules = RechargeModule.class, dependencies = AppComponent.class)
public interface RechargeComponent {
  void inject(RechargeActivity activity);
}
