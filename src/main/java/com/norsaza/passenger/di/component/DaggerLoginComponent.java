/*
 * Builds the login screen's object graph from a LoginModule and the AppComponent, and injects only
 * a presenter into a LoginActivity. Builder.build checks both inputs, the constructor wires the
 * providers once in initialize, and inject pulls the cached presenter. Inject needs nothing
 * directly from the parent, so the component keeps no AppComponent field. The parent is reached
 * only through the adapter providers created in initialize, each of which calls it again on every
 * get.
 */
package com.norsaza.passenger.di.component;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.di.module.LoginModule;
import com.norsaza.passenger.di.module.LoginModule_ProvideLoginModelFactory;
import com.norsaza.passenger.di.module.LoginModule_ProvideLoginViewFactory;
import com.norsaza.passenger.mvp.contract.LoginContract;
import com.norsaza.passenger.mvp.model.LoginModel;
import com.norsaza.passenger.mvp.model.LoginModel_Factory;
import com.norsaza.passenger.mvp.presenter.LoginPresenter;
import com.norsaza.passenger.mvp.presenter.LoginPresenter_Factory;
import com.norsaza.passenger.mvp.ui.activity.LoginActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The model, contract bindings and presenter are cached per instance, so repeated inject calls on
 * one component share a single presenter.
 */
public final class DaggerLoginComponent implements LoginComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * The concrete model, built once. provideLoginModelProvider exposes it under the contract type
   * through the module.
   */
  private Provider<LoginModel> loginModelProvider;

  private Provider<LoginContract.Model> provideLoginModelProvider;

  /**
   * Comes from the module alone, so the presenter gets whatever view the module instance supplies.
   */
  private Provider<LoginContract.View> provideLoginViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  /**
   * The only provider read by inject; every other field exists to feed it.
   */
  private Provider<LoginPresenter> loginPresenterProvider;

  /**
   * Passes the parameters straight to initialize and keeps neither of them.
   */
  private DaggerLoginComponent(LoginModule loginModuleParam, AppComponent appComponentParam) {
    initialize(loginModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider references it is given when created, so a
   * provider assigned after its consumer would be captured as null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final LoginModule loginModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    // Cached, so the first get builds the model from the parent's repository manager, Gson and
    // Application, and later gets reuse it.
    this.loginModelProvider = DoubleCheck.provider(LoginModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideLoginModelProvider = DoubleCheck.provider(LoginModule_ProvideLoginModelFactory.create(loginModuleParam, loginModelProvider));
    // Cached as well, so the module's view method runs at most once per component.
    this.provideLoginViewProvider = DoubleCheck.provider(LoginModule_ProvideLoginViewFactory.create(loginModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // Six providers feed the presenter. The model and view reach it through their module bindings,
    // not the concrete model provider.
    this.loginPresenterProvider = DoubleCheck.provider(LoginPresenter_Factory.create(provideLoginModelProvider, provideLoginViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  /**
   * Entry point for the activity; it delegates and drops the returned instance.
   */
  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // The only member set on the activity; the first call creates the presenter and its whole
    // dependency chain.
    BaseActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  /**
   * Collects both required inputs. The private constructor limits creation to builder().
   */
  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null module throws NullPointerException at this call.
     */
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    /**
     * A null parent is rejected here in the same way.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was skipped. Each
     * successful call yields a separate component with its own cached presenter.
     */
    public LoginComponent build() {
      Preconditions.checkBuilderRequirement(loginModule, LoginModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLoginComponent(loginModule, appComponent);
    }
  }

  /**
   * Calls the parent on every get. Caching happens only in the DoubleCheck providers that consume
   * this.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the model factory.
   */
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

  /**
   * Shared by the model and presenter factories. Since it is uncached, each asks the parent
   * separately.
   */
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

  /**
   * Consumed only by the presenter factory.
   */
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

  /**
   * Like the others, a null from the parent fails at get with the shared message.
   */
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
