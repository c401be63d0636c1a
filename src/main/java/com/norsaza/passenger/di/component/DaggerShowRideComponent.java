/*
 * Wires the ride-display screen by building a ShowRidePresenter and placing it, together with a
 * Gson, into a ShowRideActivity. The Builder collects a ShowRideModule and the app-wide
 * AppComponent, and both are required. build() runs the private constructor, which links every
 * provider once in initialize. Shared objects such as the repository manager, Gson and Application
 * are read through small adapter classes that call AppComponent on every get(). The model, the
 * module's bindings and the presenter are wrapped in DoubleCheck, so each is built on first use
 * and reused for the life of this component. After construction, inject() is the only entry point.
 */
package com.norsaza.passenger.di.component;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.di.module.ShowRideModule;
import com.norsaza.passenger.di.module.ShowRideModule_ProvideShowRideModelFactory;
import com.norsaza.passenger.di.module.ShowRideModule_ProvideShowRideViewFactory;
import com.norsaza.passenger.mvp.contract.ShowRideContract;
import com.norsaza.passenger.mvp.model.ShowRideModel;
import com.norsaza.passenger.mvp.model.ShowRideModel_Factory;
import com.norsaza.passenger.mvp.presenter.ShowRidePresenter;
import com.norsaza.passenger.mvp.presenter.ShowRidePresenter_Factory;
import com.norsaza.passenger.mvp.ui.activity.ShowRideActivity;
import com.norsaza.passenger.mvp.ui.activity.ShowRideActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each instance caches its own presenter, so two components built separately hand out two
 * different presenters.
 */
public final class DaggerShowRideComponent implements ShowRideComponent {
  /**
   * Kept after initialize so that injectShowRideActivity can read Gson straight from it at
   * injection time.
   */
  private final AppComponent appComponent;

  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * On its first get(), this builds ShowRideModel from the repository manager, Gson and
   * Application, and later calls return that same object.
   */
  private Provider<ShowRideModel> showRideModelProvider;

  /**
   * The module's mapping of the model to the contract type, fed by showRideModelProvider and
   * cached on its own.
   */
  private Provider<ShowRideContract.Model> provideShowRideModelProvider;

  /**
   * Comes from ShowRideModule alone and depends on no other provider.
   */
  private Provider<ShowRideContract.View> provideShowRideViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  /**
   * On its first get(), this pulls every provider above to build the presenter, and every later
   * inject receives that same presenter.
   */
  private Provider<ShowRidePresenter> showRidePresenterProvider;

  private DaggerShowRideComponent(ShowRideModule showRideModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(showRideModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ShowRideModule showRideModuleParam, final AppComponent appComponentParam) {
    // The adapters are assigned first because each factory below captures provider references when
    // it is created. A field that is still null at that moment would be captured as null and fail
    // only later, inside get().
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    // Two cached layers: the concrete model here, then the module's contract-typed binding on the
    // next line, both resolving to a single model per component.
    this.showRideModelProvider = DoubleCheck.provider(ShowRideModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideShowRideModelProvider = DoubleCheck.provider(ShowRideModule_ProvideShowRideModelFactory.create(showRideModuleParam, showRideModelProvider));
    this.provideShowRideViewProvider = DoubleCheck.provider(ShowRideModule_ProvideShowRideViewFactory.create(showRideModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // Gson reaches the presenter through gsonProvider as the last of seven dependencies, after the
    // contract model, view, error handler, Application, image loader and app manager.
    this.showRidePresenterProvider = DoubleCheck.provider(ShowRidePresenter_Factory.create(provideShowRideModelProvider, provideShowRideViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, gsonProvider));
  }

  @Override
  public void inject(ShowRideActivity activity) {
    injectShowRideActivity(activity);
  }

  /**
   * The presenter goes in through BaseActivity's injector and Gson through the activity's own
   * injector. Gson is fetched from appComponent directly rather than through gsonProvider, with
   * the same null check. The returned instance is ignored by inject.
   */
  private ShowRideActivity injectShowRideActivity(ShowRideActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, showRidePresenterProvider.get());
    ShowRideActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two inputs that the constructor needs; neither is optional.
   */
  public static final class Builder {
    private ShowRideModule showRideModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder showRideModule(ShowRideModule showRideModule) {
      // A null argument throws NullPointerException here rather than at build time.
      this.showRideModule = Preconditions.checkNotNull(showRideModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * If either setter was never called, checkBuilderRequirement throws IllegalStateException
     * naming the missing type, so a half-filled builder never reaches the constructor.
     */
    public ShowRideComponent build() {
      Preconditions.checkBuilderRequirement(showRideModule, ShowRideModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerShowRideComponent(showRideModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.repositoryManager() to a Provider. Nothing is cached, so each get() calls
   * through, and a null result throws NullPointerException with the message shown.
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
   * Same pass-through pattern for Gson, shared by the model and presenter factories.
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
   * Pass-through for Application, used by both the model and the presenter.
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
   * Pass-through for RxErrorHandler, needed only by the presenter.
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

  /**
   * Pass-through for ImageLoader, presenter only.
   */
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
   * Pass-through for AppManager, presenter only.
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
