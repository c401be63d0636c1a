/*
 * Wires a ProfileActivity to a ProfilePresenter. Builder collects a ProfileModule and an
 * AppComponent, and the private constructor calls initialize once to link the providers. Values
 * from the AppComponent flow through small adapters into a cached ProfileModel, which the module
 * exposes as the contract model beside its view. Both then join the error handler, application,
 * image loader and app manager in the presenter factory. inject reads only the cached presenter,
 * so one component instance hands the same presenter to every activity it injects.
 */
package com.norsaza.passenger.di.component;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.di.module.ProfileModule;
import com.norsaza.passenger.di.module.ProfileModule_ProvideProfileModelFactory;
import com.norsaza.passenger.di.module.ProfileModule_ProvideProfileViewFactory;
import com.norsaza.passenger.mvp.contract.ProfileContract;
import com.norsaza.passenger.mvp.model.ProfileModel;
import com.norsaza.passenger.mvp.model.ProfileModel_Factory;
import com.norsaza.passenger.mvp.presenter.ProfilePresenter;
import com.norsaza.passenger.mvp.presenter.ProfilePresenter_Factory;
import com.norsaza.passenger.mvp.ui.activity.ProfileActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerProfileComponent implements ProfileComponent {
  /**
   * Adapter over AppComponent.repositoryManager(). It keeps no value, so each get() asks the
   * AppComponent again; caching comes only from the DoubleCheck providers.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * Cached model: the first get() creates one ProfileModel from the repository manager, Gson and
   * application adapters, and later calls reuse it.
   */
  private Provider<ProfileModel> profileModelProvider;

  /**
   * The module converts the cached ProfileModel into the contract type here. This, not
   * profileModelProvider, is what the presenter factory takes.
   */
  private Provider<ProfileContract.Model> provideProfileModelProvider;

  /**
   * Produced from the module alone and cached after the first request.
   */
  private Provider<ProfileContract.View> provideProfileViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  /**
   * Final link of the chain and the single provider that inject reads.
   */
  private Provider<ProfilePresenter> profilePresenterProvider;

  /**
   * Private; only Builder.build calls it, after confirming both inputs are present.
   */
  private DaggerProfileComponent(ProfileModule profileModuleParam, AppComponent appComponentParam) {
    initialize(profileModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every provider is assigned before any factory that consumes it, for example
   * profileModelProvider before provideProfileModelProvider; reversing such a pair would pass null
   * into the factory. Because DoubleCheck delays the wrapped factory until first get(), nothing is
   * instantiated during this method.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ProfileModule profileModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.profileModelProvider = DoubleCheck.provider(ProfileModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideProfileModelProvider = DoubleCheck.provider(ProfileModule_ProvideProfileModelFactory.create(profileModuleParam, profileModelProvider));
    this.provideProfileViewProvider = DoubleCheck.provider(ProfileModule_ProvideProfileViewFactory.create(profileModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // The application adapter given here is the same object passed to the model factory above. The
    // rxErrorHandler, imageLoader and appManager adapters appear only in this call.
    this.profilePresenterProvider = DoubleCheck.provider(ProfilePresenter_Factory.create(provideProfileModelProvider, provideProfileViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(ProfileActivity activity) {
    injectProfileActivity(activity);
  }

  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    // The first get() builds the model, the view and the presenter in dependency order, fetching
    // AppComponent values as needed. A null from any AppComponent accessor throws
    // NullPointerException at this point.
    BaseActivity_MembersInjector.injectMPresenter(instance, profilePresenterProvider.get());
    return instance;
  }

  /**
   * Both setters are required before build, in any order; repeating a setter keeps only the latest
   * value.
   */
  public static final class Builder {
    private ProfileModule profileModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder profileModule(ProfileModule profileModule) {
      // Rejects null immediately with NullPointerException.
      this.profileModule = Preconditions.checkNotNull(profileModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ProfileComponent build() {
      // An unset module or AppComponent makes build throw IllegalStateException that names the
      // missing class.
      Preconditions.checkBuilderRequirement(profileModule, ProfileModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerProfileComponent(profileModule, appComponent);
    }
  }

  /**
   * Forwards get() to a single AppComponent accessor and throws NullPointerException with the
   * message below if that returns null. The other five adapters follow the same pattern for their
   * types.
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
   * Unlike the repository manager, Gson and application adapters, this and the next two serve only
   * the presenter factory.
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
