/*
 * Supplies ShowAdActivity with its presenter, built from a ShowAdModule and an AppComponent. The
 * builder validates both, and construction runs initialize(), which adapts six AppComponent
 * services to providers. It builds the concrete model from three of them and lets the module
 * expose that model and the view. Everything then feeds a presenter provider. Model, module
 * outputs and presenter are memoized per component and created lazily on the first inject().
 */
package com.norsaza.passenger.di.component;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.di.module.ShowAdModule;
import com.norsaza.passenger.di.module.ShowAdModule_ProvideShowAdModelFactory;
import com.norsaza.passenger.di.module.ShowAdModule_ProvideShowAdViewFactory;
import com.norsaza.passenger.mvp.contract.ShowAdContract;
import com.norsaza.passenger.mvp.model.ShowAdModel;
import com.norsaza.passenger.mvp.model.ShowAdModel_Factory;
import com.norsaza.passenger.mvp.presenter.ShowAdPresenter;
import com.norsaza.passenger.mvp.presenter.ShowAdPresenter_Factory;
import com.norsaza.passenger.mvp.ui.activity.ShowAdActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Sharing is scoped to the component instance, so a second component yields a second presenter and
 * model.
 */
public final class DaggerShowAdComponent implements ShowAdComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * The presenter never sees this concrete provider directly; it gets provideShowAdModelProvider,
   * whose value comes through the module.
   */
  private Provider<ShowAdModel> showAdModelProvider;

  private Provider<ShowAdContract.Model> provideShowAdModelProvider;

  private Provider<ShowAdContract.View> provideShowAdViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  private Provider<ShowAdPresenter> showAdPresenterProvider;

  /**
   * No AppComponent field is kept, because all access happens through providers stored by
   * initialize().
   */
  private DaggerShowAdComponent(ShowAdModule showAdModuleParam, AppComponent appComponentParam) {
    initialize(showAdModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creation order follows dependencies. Each factory retains the provider references it receives,
   * so a field must be assigned before any later line passes it in.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ShowAdModule showAdModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.showAdModelProvider = DoubleCheck.provider(ShowAdModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // This factory holds the module, and DoubleCheck ensures the module's model method is invoked
    // once per component.
    this.provideShowAdModelProvider = DoubleCheck.provider(ShowAdModule_ProvideShowAdModelFactory.create(showAdModuleParam, showAdModelProvider));
    this.provideShowAdViewProvider = DoubleCheck.provider(ShowAdModule_ProvideShowAdViewFactory.create(showAdModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // applicationProvider is also used by the model factory above, so one adapter serves both
    // consumers.
    this.showAdPresenterProvider = DoubleCheck.provider(ShowAdPresenter_Factory.create(provideShowAdModelProvider, provideShowAdViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(ShowAdActivity activity) {
    injectShowAdActivity(activity);
  }

  /**
   * Calling get() here triggers construction. Repeated injections reuse the cached presenter and
   * rebuild nothing.
   */
  private ShowAdActivity injectShowAdActivity(ShowAdActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, showAdPresenterProvider.get());
    return instance;
  }

  /**
   * The private constructor makes builder() the only way to obtain one.
   */
  public static final class Builder {
    private ShowAdModule showAdModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder showAdModule(ShowAdModule showAdModule) {
      // A null module fails here with NullPointerException rather than later in build().
      this.showAdModule = Preconditions.checkNotNull(showAdModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ShowAdComponent build() {
      // Throws IllegalStateException when a required setter was skipped; for example,
      // builder().showAdModule(m).build() fails on the AppComponent check below.
      Preconditions.checkBuilderRequirement(showAdModule, ShowAdModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerShowAdComponent(showAdModule, appComponent);
    }
  }

  /**
   * Provider adapter that re-fetches the AppComponent's repository manager on each get(). The
   * following nested classes do the same for other services.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Turns a null repository manager into NullPointerException with this message.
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
      // RxErrorHandler is passed only to the presenter factory in this component.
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
