/*
 * Activity-scoped Dagger component that injects VerifyActivity from VerifyModule and AppComponent.
 * Its builder binds the contract view directly, so both view() and appComponent() must be set
 * before build(), which otherwise throws.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.VerifyModule;
import com.norsaza.passenger.mvp.contract.VerifyContract;
import com.norsaza.passenger.mvp.ui.activity.VerifyActivity;
import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = VerifyModule.class, dependencies = AppComponent.class)
public interface VerifyComponent {
  void inject(VerifyActivity activity);

  @Component.Builder
  interface Builder {
    @BindsInstance
    VerifyComponent.Builder view(VerifyContract.View view);

    VerifyComponent.Builder appComponent(AppComponent appComponent);

    VerifyComponent build();
  }
}
