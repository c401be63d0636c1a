/*
 * Declares the activity-scoped graph for the account-save screen. Its builder takes the screen's
 * view and the AppComponent, and inject fills the activity's presenter from them.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.AccountSaveModule;
import com.norsaza.passenger.mvp.contract.AccountSaveContract;
import com.norsaza.passenger.mvp.ui.activity.AccountSaveActivity;
import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = AccountSaveModule.class, dependencies = AppComponent.class)
public interface AccountSaveComponent {
  void inject(AccountSaveActivity activity);

  @Component.Builder
  interface Builder {
    /**
     * The view is bound as an instance, so no module object has to carry it.
     */
    @BindsInstance
    AccountSaveComponent.Builder view(AccountSaveContract.View view);

    AccountSaveComponent.Builder appComponent(AppComponent appComponent);

    AccountSaveComponent build();
  }
}
