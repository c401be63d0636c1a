/*
 * Wires the start screen by building a StartPresenter and injecting it, together with a Gson, into
 * a StartActivity. A StartModule and the AppComponent must both reach the Builder before build()
 * creates the component. The constructor calls initialize once, and initialize links adapters over
 * AppComponent to StartModel, then to the module's model and view bindings, then to the presenter.
 * The model, both module bindings and the presenter are cached per component by DoubleCheck, while
 * the AppComponent adapters query it on every get().
 */
package com.norsaza.passenger.di.component;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.di.module.StartModule;
import com.norsaza.passenger.di.module.StartModule_ProvideStartModelFactory;
import com.norsaza.passenger.di.module.StartModule_ProvideStartViewFactory;
import com.norsaza.passenger.mvp.contract.StartContract;
import com.norsaza.passenger.mvp.model.StartModel;
import com.norsaza.passenger.mvp.model.StartModel_Factory;
import com.norsaza.passenger.mvp.presenter.StartPresenter;
import com.norsaza.passenger.mvp.presenter.StartPresenter_Factory;
import com.norsaza.passenger.mvp.ui.activity.StartActivity;
import com.norsaza.passenger.mvp.ui.activity.StartActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The constructor is private, so instances come only from Builder.build().
 */
public final class DaggerStartComponent implements StartComponent {
  /**
   * Retained for the direct appComponent.gson() call made during injection.
   */
  private final AppComponent appComponent;

  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * Built lazily from the repository manager, Gson and Application, then cached for the
   * component's lifetime.
   */
  private Provider<StartModel> startModelProvider;

  /**
   * StartModule turns the cached StartModel into the contract's Model type, and that result is
   * cached again.
   */
  private Provider<StartContract.Model> provideStartModelProvider;

  /**
   * The view binding from StartModule, cached so the presenter always sees one view object.
   */
  private Provider<StartContract.View> provideStartViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  /**
   * Holds the single StartPresenter of this component, created on the first inject.
   */
  private Provider<StartPresenter> startPresenterProvider;

  private DaggerStartComponent(StartModule startModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(startModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final StartModule startModuleParam, final AppComponent appComponentParam) {
    // Order matters: factories store the provider references passed to create, so every provider
    // must be assigned before the factory that uses it. Swapping these lines would hand a null
    // provider to a factory.
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.startModelProvider = DoubleCheck.provider(StartModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideStartModelProvider = DoubleCheck.provider(StartModule_ProvideStartModelFactory.create(startModuleParam, startModelProvider));
    // The view factory needs only the module, so its position relative to the model chain is free.
    this.provideStartViewProvider = DoubleCheck.provider(StartModule_ProvideStartViewFactory.create(startModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // Takes seven providers, with Gson last; the appManager, imageLoader and rxErrorHandler
    // adapters exist only to feed this call.
    this.startPresenterProvider = DoubleCheck.provider(StartPresenter_Factory.create(provideStartModelProvider, provideStartViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, gsonProvider));
  }

  @Override
  public void inject(StartActivity activity) {
    injectStartActivity(activity);
  }

  /**
   * Presenter injection goes through BaseActivity_MembersInjector, which suggests the field sits
   * on the shared base activity. Gson is set through StartActivity's own injector, taken from
   * appComponent rather than gsonProvider. A null Gson throws NullPointerException before the
   * field is touched.
   */
  private StartActivity injectStartActivity(StartActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, startPresenterProvider.get());
    StartActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Both fields start null; each setter replaces the stored value, so calling a setter twice keeps
   * the last argument.
   */
  public static final class Builder {
    private StartModule startModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder startModule(StartModule startModule) {
      // A null argument throws NullPointerException immediately.
      this.startModule = Preconditions.checkNotNull(startModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * IllegalStateException is thrown if either input is still null, before any provider is
     * created.
     */
    public StartComponent build() {
      Preconditions.checkBuilderRequirement(startModule, StartModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerStartComponent(startModule, appComponent);
    }
  }

  /**
   * Each get() re-reads repositoryManager() from AppComponent and rejects null with a
   * NullPointerException.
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
   * Gson adapter, read on every get() by the model and presenter factories.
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
   * Application adapter with the same null rejection.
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
   * RxErrorHandler adapter, handed only to the presenter factory.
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
   * ImageLoader adapter, presenter only.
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
   * AppManager adapter, presenter only.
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
