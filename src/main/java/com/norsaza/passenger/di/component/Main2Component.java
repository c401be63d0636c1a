/*
 * Activity-scoped Dagger component that injects Main2Activity using Main2Module and AppComponent.
 * The view is bound directly through the builder, so both view() and appComponent() must be called
 * before build(), which otherwise throws.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.Main2Module;
import com.norsaza.passenger.mvp.contract.Main2Contract;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = Main2Module.class, dependencies = AppComponent.class)
public interface Main2Component {
  void inject(Main2Activity activity);

  @Component.Builder
  interface Builder {
    @BindsInstance
    Main2Component.Builder view(Main2Contract.View view);

    Main2Component.Builder appComponent(AppComponent appComponent);

    Main2Component build();
  }
}
