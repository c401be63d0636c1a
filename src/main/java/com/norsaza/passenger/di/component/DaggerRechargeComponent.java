/*
 * Wires a RechargeActivity with a RechargePresenter and a Gson instance. Builder requires a
 * RechargeModule and an AppComponent. The constructor keeps the AppComponent and runs initialize
 * once to chain adapters over the AppComponent into a cached RechargeModel, the module's contract
 * model and view, and a cached presenter. inject first sets the presenter from that chain and then
 * sets Gson by asking the AppComponent directly, bypassing the provider chain.
 */
package com.norsaza.passenger.di.component;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.di.module.RechargeModule;
import com.norsaza.passenger.di.module.RechargeModule_ProvideRechargeModelFactory;
import com.norsaza.passenger.di.module.RechargeModule_ProvideRechargeViewFactory;
import com.norsaza.passenger.mvp.contract.RechargeContract;
import com.norsaza.passenger.mvp.model.RechargeModel;
import com.norsaza.passenger.mvp.model.RechargeModel_Factory;
import com.norsaza.passenger.mvp.presenter.RechargePresenter;
import com.norsaza.passenger.mvp.presenter.RechargePresenter_Factory;
import com.norsaza.passenger.mvp.ui.activity.RechargeActivity;
import com.norsaza.passenger.mvp.ui.activity.RechargeActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerRechargeComponent implements RechargeComponent {
  /**
   * Kept so injection can read Gson straight from the AppComponent; every other AppComponent value
   * reaches the graph through the adapter providers.
   */
  private final AppComponent appComponent;

  /**
   * Adapter over AppComponent.repositoryManager(). It holds no value, so each get() queries the
   * AppComponent again, and only DoubleCheck providers retain results.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * One RechargeModel per component, built on first get() from the repository manager, Gson and
   * application adapters.
   */
  private Provider<RechargeModel> rechargeModelProvider;

  /**
   * The contract-typed model supplied by the module from the cached RechargeModel; the presenter
   * takes this one.
   */
  private Provider<RechargeContract.Model> provideRechargeModelProvider;

  /**
   * Comes from the module alone and is cached after the first call.
   */
  private Provider<RechargeContract.View> provideRechargeViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  private Provider<RechargePresenter> rechargePresenterProvider;

  /**
   * Private, so Builder.build, which checks both arguments, is the only caller.
   */
  private DaggerRechargeComponent(RechargeModule rechargeModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(rechargeModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is set before any factory that takes it, for example rechargeModelProvider
   * before provideRechargeModelProvider, or the factory would capture null. DoubleCheck postpones
   * every wrapped factory to its first get(), so nothing is constructed here.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final RechargeModule rechargeModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.rechargeModelProvider = DoubleCheck.provider(RechargeModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideRechargeModelProvider = DoubleCheck.provider(RechargeModule_ProvideRechargeModelFactory.create(rechargeModuleParam, rechargeModelProvider));
    this.provideRechargeViewProvider = DoubleCheck.provider(RechargeModule_ProvideRechargeViewFactory.create(rechargeModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // applicationProvider is the same adapter object used by the model factory. The error handler,
    // image loader and app manager adapters feed only this factory.
    this.rechargePresenterProvider = DoubleCheck.provider(RechargePresenter_Factory.create(provideRechargeModelProvider, provideRechargeViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(RechargeActivity activity) {
    injectRechargeActivity(activity);
  }

  private RechargeActivity injectRechargeActivity(RechargeActivity instance) {
    // The first get() builds model, view and presenter in dependency order; later injections
    // through this component reuse that presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, rechargePresenterProvider.get());
    // Gson comes from appComponent.gson() on every injection rather than from gsonProvider. If it
    // returns null, NullPointerException is thrown after the presenter has already been set on the
    // activity.
    RechargeActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Both setters must run before build, in either order; a repeated call overwrites the earlier
   * value.
   */
  public static final class Builder {
    private RechargeModule rechargeModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder rechargeModule(RechargeModule rechargeModule) {
      // A null module throws NullPointerException right away.
      this.rechargeModule = Preconditions.checkNotNull(rechargeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RechargeComponent build() {
      // A missing module or AppComponent makes build throw IllegalStateException naming that
      // class.
      Preconditions.checkBuilderRequirement(rechargeModule, RechargeModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRechargeComponent(rechargeModule, appComponent);
    }
  }

  /**
   * Forwards get() to one AppComponent accessor and turns a null result into NullPointerException
   * with the message below. The adapters that follow repeat this for their own types.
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
   * Feeds only the presenter factory, as do the image loader and app manager adapters after it.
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
