/*
 * Declares the activity-scoped graph for the benefit-list screen, built from BenefitListModule and
 * the AppComponent; inject fills the activity's @Inject fields.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.BenefitListModule;
import com.norsaza.passenger.mvp.ui.activity.BenefitListActivity;
import dagger.Component;

@ActivityScope
@Component(modules = BenefitListModule.class, dependencies = AppComponent.class)
public interface BenefitListComponent {
  void inject(BenefitListActivity activity);
}
