/*
 * Declares the activity-scoped graph for the choose-payway screen from ChoosePaywayModule and the
 * AppComponent; inject fills that activity's @Inject fields.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.ChoosePaywayModule;
import com.norsaza.passenger.mvp.ui.activity.ChoosePaywayActivity;
import dagger.Component;

@ActivityScope
@Component(modules = ChoosePaywayModule.class, dependencies = AppComponent.class)
public interface ChoosePaywayComponent {
  void inject(ChoosePaywayActivity activity);
}
