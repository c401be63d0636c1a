/*
 * Builds the H5Sale screen's object graph from an application-wide AppComponent and an
 * H5SaleModule, then injects a presenter and a Gson instance into an H5SaleActivity. The Builder
 * collects both inputs. The constructor runs initialize once to wire a chain of providers, and
 * inject draws from that chain. Parent objects come through small adapter providers that ask the
 * AppComponent on every get. The model, the module's contract bindings and the presenter are
 * wrapped in DoubleCheck, so each is created once per component instance and then reused.
 */
package com.norsaza.passenger.di.component;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.di.module.H5SaleModule;
import com.norsaza.passenger.di.module.H5SaleModule_ProvideH5SaleModelFactory;
import com.norsaza.passenger.di.module.H5SaleModule_ProvideH5SaleViewFactory;
import com.norsaza.passenger.mvp.contract.H5SaleContract;
import com.norsaza.passenger.mvp.model.H5SaleModel;
import com.norsaza.passenger.mvp.model.H5SaleModel_Factory;
import com.norsaza.passenger.mvp.presenter.H5SalePresenter;
import com.norsaza.passenger.mvp.presenter.H5SalePresenter_Factory;
import com.norsaza.passenger.mvp.ui.activity.H5SaleActivity;
import com.norsaza.passenger.mvp.ui.activity.H5SaleActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each instance holds its own cached model and presenter. A new component yields new ones, while
 * repeated inject calls on one component share them.
 */
public final class DaggerH5SaleComponent implements H5SaleComponent {
  /**
   * Kept after construction because injectH5SaleActivity reads gson straight from the parent
   * rather than through gsonProvider.
   */
  private final AppComponent appComponent;

  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * The concrete model, cached. provideH5SaleModelProvider passes it through the module to expose
   * it under the contract type.
   */
  private Provider<H5SaleModel> h5SaleModelProvider;

  private Provider<H5SaleContract.Model> provideH5SaleModelProvider;

  private Provider<H5SaleContract.View> provideH5SaleViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  private Provider<H5SalePresenter> h5SalePresenterProvider;

  /**
   * Reached only from Builder.build, which has already rejected a missing module or parent
   * component.
   */
  private DaggerH5SaleComponent(H5SaleModule h5SaleModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(h5SaleModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call captures the provider fields passed to it at that moment,
   * so a provider must be assigned before any line that uses it. Otherwise the factory would hold
   * null and fail on its first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final H5SaleModule h5SaleModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    // The three parent adapters feed the model factory. DoubleCheck makes the first get build the
    // model and every later get return that same object, with locking for concurrent first calls.
    this.h5SaleModelProvider = DoubleCheck.provider(H5SaleModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideH5SaleModelProvider = DoubleCheck.provider(H5SaleModule_ProvideH5SaleModelFactory.create(h5SaleModuleParam, h5SaleModelProvider));
    // The view binding takes only the module, so the presenter receives whatever view that module
    // instance supplies.
    this.provideH5SaleViewProvider = DoubleCheck.provider(H5SaleModule_ProvideH5SaleViewFactory.create(h5SaleModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // The presenter depends on the contract-typed model and view plus four parent objects. Because
    // its own provider is cached, these are resolved once, on the first inject.
    this.h5SalePresenterProvider = DoubleCheck.provider(H5SalePresenter_Factory.create(provideH5SaleModelProvider, provideH5SaleViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  /**
   * Entry point for the activity; it only delegates and drops the returned instance.
   */
  @Override
  public void inject(H5SaleActivity activity) {
    injectH5SaleActivity(activity);
  }

  private H5SaleActivity injectH5SaleActivity(H5SaleActivity instance) {
    // The presenter is set first, and it is the same instance on every call against this
    // component.
    BaseActivity_MembersInjector.injectMPresenter(instance, h5SalePresenterProvider.get());
    // A null from the parent becomes a NullPointerException carrying this message instead of
    // leaving mGson unset.
    H5SaleActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects both required inputs. The private constructor means instances come only from
   * builder().
   */
  public static final class Builder {
    private H5SaleModule h5SaleModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null module throws NullPointerException here, at the call, rather than later in build.
     */
    public Builder h5SaleModule(H5SaleModule h5SaleModule) {
      this.h5SaleModule = Preconditions.checkNotNull(h5SaleModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class if either
     * setter was never called, so no provider is wired from incomplete input.
     */
    public H5SaleComponent build() {
      Preconditions.checkBuilderRequirement(h5SaleModule, H5SaleModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerH5SaleComponent(h5SaleModule, appComponent);
    }
  }

  /**
   * Adapts the parent's repositoryManager method to a Provider. It holds no cache, so each get
   * asks the parent again; caching happens only in the DoubleCheck providers that consume it.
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
   * Same pattern for Gson. The adapters below differ only in which parent method they call.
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
   * Feeds the presenter factory only; the model factory does not take it.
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
   * As with the other adapters, a null from appManager fails at get with the shared message
   * instead of being passed on.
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
