/*
 * Declares the activity-scoped graph for the cancel-reason screen. Its builder requires the
 * screen's view and the AppComponent, and inject fills the activity's presenter from that graph.
 */
package com.norsaza.passenger.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.norsaza.passenger.di.module.CancelReasonModule;
import com.norsaza.passenger.mvp.contract.CancelReasonContract;
import com.norsaza.passenger.mvp.ui.activity.CancelReasonActivity;
import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = CancelReasonModule.class, dependencies = AppComponent.class)
public interface CancelReasonComponent {
  void inject(CancelReasonActivity activity);

  @Component.Builder
  interface Builder {
    /**
     * Binding the view here as an instance puts it straight into the graph, with no module needed
     * for it.
     */
    @BindsInstance
    CancelReasonComponent.Builder view(CancelReasonContract.View view);

    CancelReasonComponent.Builder appComponent(AppComponent appComponent);

    CancelReasonComponent build();
  }
}
