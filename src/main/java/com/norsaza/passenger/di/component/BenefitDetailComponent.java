/*
 * Declares the activity-scoped graph for the benefit-detail screen, built from BenefitDetailModule
 * and the AppComponent; inject fills the activity's @Inject fields.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.BenefitDetailModule;
import com.norsaza.passenger.mvp.ui.activity.BenefitDetailActivity;
import dagger.Component;

@ActivityScope
@Component(modules = BenefitDetailModule.class, dependencies = AppComponent.class)
public interface BenefitDetailComponent {
  void inject(BenefitDetailActivity activity);
}
