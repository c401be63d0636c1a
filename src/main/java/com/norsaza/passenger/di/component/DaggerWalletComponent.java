/*
 * Builds the objects behind WalletActivity. A caller gives the Builder a WalletModule and an
 * AppComponent, build() creates this component, and inject() hands the activity a WalletPresenter.
 * initialize() wires the providers once, in dependency order, so the presenter draws on the
 * module's view and model and on app-wide objects read from the AppComponent. Providers wrapped in
 * DoubleCheck keep one instance per component. The nested AppComponent adapters ask the
 * AppComponent again on every get() and fail on a null answer.
 */
package com.norsaza.passenger.di.component;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.di.module.WalletModule;
import com.norsaza.passenger.di.module.WalletModule_ProvideWalletModelFactory;
import com.norsaza.passenger.di.module.WalletModule_ProvideWalletViewFactory;
import com.norsaza.passenger.mvp.contract.WalletContract;
import com.norsaza.passenger.mvp.model.WalletModel;
import com.norsaza.passenger.mvp.model.WalletModel_Factory;
import com.norsaza.passenger.mvp.presenter.WalletPresenter;
import com.norsaza.passenger.mvp.presenter.WalletPresenter_Factory;
import com.norsaza.passenger.mvp.ui.activity.WalletActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerWalletComponent implements WalletComponent {
  /**
   * These AppComponent adapters keep nothing, unlike the DoubleCheck fields, so each get() returns
   * whatever the AppComponent returns at that moment.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * Cached: the first get() builds one WalletModel from the repository manager, Gson and
   * Application, and later calls on this component return that same object.
   */
  private Provider<WalletModel> walletModelProvider;

  /**
   * Exposes the cached WalletModel through the module as the contract's Model type, which is the
   * type the presenter factory receives.
   */
  private Provider<WalletContract.Model> provideWalletModelProvider;

  private Provider<WalletContract.View> provideWalletViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  /**
   * Cached per component, so calling inject() twice on one component gives both activities the
   * same presenter; a fresh presenter needs a fresh component.
   */
  private Provider<WalletPresenter> walletPresenterProvider;

  /**
   * Reached only through Builder.build(), which has already checked that both arguments are set.
   */
  private DaggerWalletComponent(WalletModule walletModuleParam, AppComponent appComponentParam) {
    initialize(walletModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final WalletModule walletModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.walletModelProvider = DoubleCheck.provider(WalletModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideWalletModelProvider = DoubleCheck.provider(WalletModule_ProvideWalletModelFactory.create(walletModuleParam, walletModelProvider));
    this.provideWalletViewProvider = DoubleCheck.provider(WalletModule_ProvideWalletViewFactory.create(walletModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // The presenter takes six providers. applicationProvider is the same adapter the model uses,
    // so both read the Application from the AppComponent.
    this.walletPresenterProvider = DoubleCheck.provider(WalletPresenter_Factory.create(provideWalletModelProvider, provideWalletViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(WalletActivity activity) {
    injectWalletActivity(activity);
  }

  /**
   * On first use, get() triggers the whole chain and builds the model, view and presenter. The
   * presenter is then stored in the activity through
   * BaseActivity_MembersInjector.injectMPresenter. inject() ignores the returned instance.
   */
  private WalletActivity injectWalletActivity(WalletActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, walletPresenterProvider.get());
    return instance;
  }

  /**
   * Both setters are required. Passing null to either throws at once from checkNotNull. Calling
   * build() with one left unset fails checkBuilderRequirement with an IllegalStateException that
   * names the missing type.
   */
  public static final class Builder {
    private WalletModule walletModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder walletModule(WalletModule walletModule) {
      this.walletModule = Preconditions.checkNotNull(walletModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public WalletComponent build() {
      Preconditions.checkBuilderRequirement(walletModule, WalletModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerWalletComponent(walletModule, appComponent);
    }
  }

  /**
   * Each of the six adapters forwards get() to one AppComponent method. A null result throws a
   * NullPointerException carrying the message below instead of reaching the wallet classes.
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
