/*
 * Builds the object graph for the choose-payway screen from a ChoosePaywayModule and an
 * AppComponent, then injects the presenter into ChoosePaywayActivity. Both the model interface and
 * the view come from the module. The concrete model is built from three AppComponent bridges, and
 * the module exposes it as ChoosePaywayContract.Model. The presenter provider combines that model
 * with the module's view and three more bridges. Every module, model and presenter provider is
 * wrapped in DoubleCheck, so each object is created on first use and then reused for the life of
 * the component.
 */
package com.norsaza.passenger.di.component;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.di.module.ChoosePaywayModule;
import com.norsaza.passenger.di.module.ChoosePaywayModule_ProvideChoosePaywayModelFactory;
import com.norsaza.passenger.di.module.ChoosePaywayModule_ProvideChoosePaywayViewFactory;
import com.norsaza.passenger.mvp.contract.ChoosePaywayContract;
import com.norsaza.passenger.mvp.model.ChoosePaywayModel;
import com.norsaza.passenger.mvp.model.ChoosePaywayModel_Factory;
import com.norsaza.passenger.mvp.presenter.ChoosePaywayPresenter;
import com.norsaza.passenger.mvp.presenter.ChoosePaywayPresenter_Factory;
import com.norsaza.passenger.mvp.ui.activity.ChoosePaywayActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerChoosePaywayComponent implements ChoosePaywayComponent {
  /**
   * Forwards to AppComponent.repositoryManager() on every get() and keeps no cached value of its
   * own.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * The concrete model, cached. Within this component it feeds only
   * provideChoosePaywayModelProvider.
   */
  private Provider<ChoosePaywayModel> choosePaywayModelProvider;

  /**
   * The module's contract-typed model, cached separately, so the module's model method runs at
   * most once per component.
   */
  private Provider<ChoosePaywayContract.Model> provideChoosePaywayModelProvider;

  /**
   * Depends on the module alone and not on the AppComponent.
   */
  private Provider<ChoosePaywayContract.View> provideChoosePaywayViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  private Provider<ChoosePaywayPresenter> choosePaywayPresenterProvider;

  /**
   * Private so that only Builder.build(), which checks both inputs, can create an instance.
   */
  private DaggerChoosePaywayComponent(ChoosePaywayModule choosePaywayModuleParam, AppComponent appComponentParam) {
    initialize(choosePaywayModuleParam, appComponentParam);
  }

  /**
   * Returns the concrete public Builder class rather than a builder interface.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ChoosePaywayModule choosePaywayModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.choosePaywayModelProvider = DoubleCheck.provider(ChoosePaywayModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Whatever the presenter factory obtains through this provider is created once and then
    // reused. A second inject on the same component returns the cached presenter, so neither the
    // module nor the model factory runs again.
    this.provideChoosePaywayModelProvider = DoubleCheck.provider(ChoosePaywayModule_ProvideChoosePaywayModelFactory.create(choosePaywayModuleParam, choosePaywayModelProvider));
    this.provideChoosePaywayViewProvider = DoubleCheck.provider(ChoosePaywayModule_ProvideChoosePaywayViewFactory.create(choosePaywayModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // The presenter factory receives providers, not objects. Together with the DoubleCheck
    // wrapper, this defers creation until the first get() in injectChoosePaywayActivity.
    this.choosePaywayPresenterProvider = DoubleCheck.provider(ChoosePaywayPresenter_Factory.create(provideChoosePaywayModelProvider, provideChoosePaywayViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(ChoosePaywayActivity activity) {
    injectChoosePaywayActivity(activity);
  }

  private ChoosePaywayActivity injectChoosePaywayActivity(ChoosePaywayActivity instance) {
    // Sets the presenter field declared in the base activity; this screen injects nothing else.
    BaseActivity_MembersInjector.injectMPresenter(instance, choosePaywayPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ChoosePaywayModule choosePaywayModule;

    private AppComponent appComponent;

    /**
     * Private so that instances can be obtained only through builder().
     */
    private Builder() {
    }

    public Builder choosePaywayModule(ChoosePaywayModule choosePaywayModule) {
      // A null module is rejected at once with a NullPointerException, and repeating the call
      // overwrites the earlier module.
      this.choosePaywayModule = Preconditions.checkNotNull(choosePaywayModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ChoosePaywayComponent build() {
      // Throws IllegalStateException if either setter was skipped, before any provider is wired.
      Preconditions.checkBuilderRequirement(choosePaywayModule, ChoosePaywayModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerChoosePaywayComponent(choosePaywayModule, appComponent);
    }
  }

  /**
   * Turns one AppComponent accessor into a Provider for the factories above. The other five bridge
   * classes repeat this shape for their own accessors.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null from the AppComponent is turned into a NullPointerException with this message, so
      // no factory ever receives null through a bridge.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_gson implements Provider<Gson> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_gson(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_application implements Provider<Application> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_imageLoader implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_imageLoader(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
