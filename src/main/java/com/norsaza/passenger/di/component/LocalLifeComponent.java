/*
 * Activity-scoped Dagger component that injects LocalLifeActivity from LocalLifeModule and
 * AppComponent. Its builder binds the view instance itself, so the caller must set view() and
 * appComponent() before build(); build() throws if either is missing.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.LocalLifeModule;
import com.norsaza.passenger.mvp.contract.LocalLifeContract;
import com.norsaza.passenger.mvp.ui.activity.LocalLifeActivity;
import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = LocalLifeModule.class, dependencies = AppComponent.class)
public interface LocalLifeComponent {
  void inject(LocalLifeActivity activity);

  @Component.Builder
  interface Builder {
    @BindsInstance
    LocalLifeComponent.Builder view(LocalLifeContract.View view);

    LocalLifeComponent.Builder appComponent(AppComponent appComponent);

    LocalLifeComponent build();
  }
}
