/*
 * Wires ShareActivity's presenter from a ShareModule and an AppComponent. Builder checks both
 * inputs, and the private constructor runs initialize() once. initialize() links
 * AppComponent-backed providers into a concrete model and routes that model and the view through
 * the module. It then hands everything to a memoized presenter provider. inject() only sets the
 * presenter, and nothing is built until its first call.
 */
package com.norsaza.passenger.di.component;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.di.module.ShareModule;
import com.norsaza.passenger.di.module.ShareModule_ProvideShareModelFactory;
import com.norsaza.passenger.di.module.ShareModule_ProvideShareViewFactory;
import com.norsaza.passenger.mvp.contract.ShareContract;
import com.norsaza.passenger.mvp.model.ShareModel;
import com.norsaza.passenger.mvp.model.ShareModel_Factory;
import com.norsaza.passenger.mvp.presenter.SharePresenter;
import com.norsaza.passenger.mvp.presenter.SharePresenter_Factory;
import com.norsaza.passenger.mvp.ui.activity.ShareActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * One component instance yields one SharePresenter, shared by every activity injected from that
 * instance.
 */
public final class DaggerShareComponent implements ShareComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * Builds the concrete ShareModel. The presenter instead receives provideShareModelProvider,
   * which obtains its value through the module from this provider.
   */
  private Provider<ShareModel> shareModelProvider;

  private Provider<ShareContract.Model> provideShareModelProvider;

  private Provider<ShareContract.View> provideShareViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  private Provider<SharePresenter> sharePresenterProvider;

  /**
   * The AppComponent is not kept as a field, because every later use goes through the providers
   * made in initialize().
   */
  private DaggerShareComponent(ShareModule shareModuleParam, AppComponent appComponentParam) {
    initialize(shareModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are filled in dependency order: AppComponent adapters, then model, module model and
   * view, then presenter. Each factory keeps the provider objects passed to create(), so a field
   * referenced before its assignment would be captured as null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ShareModule shareModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    // DoubleCheck caches the first result, so ShareModel is constructed at most once per
    // component.
    this.shareModelProvider = DoubleCheck.provider(ShareModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideShareModelProvider = DoubleCheck.provider(ShareModule_ProvideShareModelFactory.create(shareModuleParam, shareModelProvider));
    // Only the module supplies the view, and with DoubleCheck its provider method runs once per
    // component.
    this.provideShareViewProvider = DoubleCheck.provider(ShareModule_ProvideShareViewFactory.create(shareModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    this.sharePresenterProvider = DoubleCheck.provider(SharePresenter_Factory.create(provideShareModelProvider, provideShareViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(ShareActivity activity) {
    injectShareActivity(activity);
  }

  /**
   * The presenter's get() is the earliest point where AppComponent methods can run, so a null
   * service surfaces here as NullPointerException.
   */
  private ShareActivity injectShareActivity(ShareActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, sharePresenterProvider.get());
    return instance;
  }

  /**
   * Both setters take non-null values and return this for chaining. build() needs each called at
   * least once, and a later call replaces the earlier value.
   */
  public static final class Builder {
    private ShareModule shareModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder shareModule(ShareModule shareModule) {
      this.shareModule = Preconditions.checkNotNull(shareModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ShareComponent build() {
      // Throws IllegalStateException if shareModule(...) was never called; the next line does the
      // same for appComponent(...).
      Preconditions.checkBuilderRequirement(shareModule, ShareModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerShareComponent(shareModule, appComponent);
    }
  }

  /**
   * Keeps the AppComponent and asks it for the repository manager on each get(), with no caching.
   * The nested classes after it do the same for Gson, Application, RxErrorHandler, ImageLoader and
   * AppManager.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null from the AppComponent becomes NullPointerException with this message.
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
      // AppManager reaches only the presenter factory in this component.
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
