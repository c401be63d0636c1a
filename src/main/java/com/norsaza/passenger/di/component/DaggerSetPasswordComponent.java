/*
 * Assembles SetPasswordActivity's dependencies from a SetPasswordModule and an AppComponent.
 * initialize() adapts AppComponent services to providers and builds the concrete model. It routes
 * that model through the module to get the contract model, takes the view from the module, and
 * combines everything in a presenter provider. inject() then gives the activity that presenter
 * plus a Gson read directly from the AppComponent. Model, module outputs and presenter are each
 * created once per component, on first use.
 */
package com.norsaza.passenger.di.component;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.di.module.SetPasswordModule;
import com.norsaza.passenger.di.module.SetPasswordModule_ProvideSetPasswordModelFactory;
import com.norsaza.passenger.di.module.SetPasswordModule_ProvideSetPasswordViewFactory;
import com.norsaza.passenger.mvp.contract.SetPasswordContract;
import com.norsaza.passenger.mvp.model.SetPasswordModel;
import com.norsaza.passenger.mvp.model.SetPasswordModel_Factory;
import com.norsaza.passenger.mvp.presenter.SetPasswordPresenter;
import com.norsaza.passenger.mvp.presenter.SetPasswordPresenter_Factory;
import com.norsaza.passenger.mvp.ui.activity.SetPasswordActivity;
import com.norsaza.passenger.mvp.ui.activity.SetPasswordActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerSetPasswordComponent implements SetPasswordComponent {
  /**
   * Kept beyond initialize() because injectSetPasswordActivity reads gson() from it directly
   * rather than through gsonProvider.
   */
  private final AppComponent appComponent;

  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * Two model providers exist. This one builds the concrete model, and
   * provideSetPasswordModelProvider passes it through the module as the contract type the
   * presenter receives.
   */
  private Provider<SetPasswordModel> setPasswordModelProvider;

  private Provider<SetPasswordContract.Model> provideSetPasswordModelProvider;

  private Provider<SetPasswordContract.View> provideSetPasswordViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  private Provider<SetPasswordPresenter> setPasswordPresenterProvider;

  /**
   * Assigned before initialize() so the field is set whenever inject() runs.
   */
  private DaggerSetPasswordComponent(SetPasswordModule setPasswordModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(setPasswordModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each line uses only providers assigned above it, since factories keep the references they are
   * given. Reordering so a field is read before assignment would store null in a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final SetPasswordModule setPasswordModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.setPasswordModelProvider = DoubleCheck.provider(SetPasswordModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Memoized separately from the concrete model, so the module's model method runs at most once
    // per component.
    this.provideSetPasswordModelProvider = DoubleCheck.provider(SetPasswordModule_ProvideSetPasswordModelFactory.create(setPasswordModuleParam, setPasswordModelProvider));
    // The view comes from the module, not the builder, and DoubleCheck means the module is asked
    // for it once.
    this.provideSetPasswordViewProvider = DoubleCheck.provider(SetPasswordModule_ProvideSetPasswordViewFactory.create(setPasswordModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // The model and view reach the presenter through the module providers, while the other four
    // inputs come straight from the AppComponent adapters.
    this.setPasswordPresenterProvider = DoubleCheck.provider(SetPasswordPresenter_Factory.create(provideSetPasswordModelProvider, provideSetPasswordViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(SetPasswordActivity activity) {
    injectSetPasswordActivity(activity);
  }

  /**
   * Injects the presenter first, then Gson; both fields are set before the same instance is
   * returned.
   */
  private SetPasswordActivity injectSetPasswordActivity(SetPasswordActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, setPasswordPresenterProvider.get());
    // Fetched on every inject rather than cached, so the activity gets whatever Gson the
    // AppComponent returns at that moment. A null result throws NullPointerException.
    SetPasswordActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * A public concrete builder reached via builder(); its private constructor leaves that as the
   * only way in.
   */
  public static final class Builder {
    private SetPasswordModule setPasswordModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null immediately; a later call replaces an earlier module.
     */
    public Builder setPasswordModule(SetPasswordModule setPasswordModule) {
      this.setPasswordModule = Preconditions.checkNotNull(setPasswordModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SetPasswordComponent build() {
      // Throws IllegalStateException if a setter was skipped; for example, setting only
      // appComponent fails on this SetPasswordModule check.
      Preconditions.checkBuilderRequirement(setPasswordModule, SetPasswordModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSetPasswordComponent(setPasswordModule, appComponent);
    }
  }

  /**
   * Wraps one AppComponent accessor as a Provider without caching, so each get() repeats the call.
   * The remaining nested classes have the same shape.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Turns a null result into a NullPointerException carrying this message.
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
      // This provider feeds only the model factory; the activity's own Gson is fetched separately
      // in injectSetPasswordActivity.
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
      // AppManager is consumed only by the presenter factory here.
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
