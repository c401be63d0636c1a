/*
 * Activity-scoped Dagger component that injects ScanCodePayActivity from ScanCodePayModule and
 * AppComponent. The builder binds the contract view as an instance, so view() and appComponent()
 * must both be called before build(), which otherwise throws.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.ScanCodePayModule;
import com.norsaza.passenger.mvp.contract.ScanCodePayContract;
import com.norsaza.passenger.mvp.ui.activity.ScanCodePayActivity;
import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ScanCodePayModule.class, dependencies = AppComponent.class)
public interface ScanCodePayComponent {
  void inject(ScanCodePayActivity activity);

  @Component.Builder
  interface Builder {
    @BindsInstance
    ScanCodePayComponent.Builder view(ScanCodePayContract.View view);

    ScanCodePayComponent.Builder appComponent(AppComponent appComponent);

    ScanCodePayComponent build();
  }
}
