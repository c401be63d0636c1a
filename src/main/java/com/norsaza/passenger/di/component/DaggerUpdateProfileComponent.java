/*
 * Wires the profile-editing screen by building an UpdateProfilePresenter and injecting it,
 * together with a Gson, into an UpdateProfileActivity. The Builder needs an UpdateProfileModule
 * and the AppComponent. build() hands both to the constructor, whose initialize call links the
 * adapters, the model, the module's model and view bindings and the presenter in dependency order.
 * Unlike a presenter given Gson, this presenter takes six dependencies and no Gson. Gson still
 * reaches the activity through field injection. DoubleCheck caches the model, both bindings and
 * the presenter, so one component yields one of each.
 */
package com.norsaza.passenger.di.component;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.di.module.UpdateProfileModule;
import com.norsaza.passenger.di.module.UpdateProfileModule_ProvideUpdateProfileModelFactory;
import com.norsaza.passenger.di.module.UpdateProfileModule_ProvideUpdateProfileViewFactory;
import com.norsaza.passenger.mvp.contract.UpdateProfileContract;
import com.norsaza.passenger.mvp.model.UpdateProfileModel;
import com.norsaza.passenger.mvp.model.UpdateProfileModel_Factory;
import com.norsaza.passenger.mvp.presenter.UpdateProfilePresenter;
import com.norsaza.passenger.mvp.presenter.UpdateProfilePresenter_Factory;
import com.norsaza.passenger.mvp.ui.activity.UpdateProfileActivity;
import com.norsaza.passenger.mvp.ui.activity.UpdateProfileActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Every provider field is set once, inside initialize, and never reassigned afterwards.
 */
public final class DaggerUpdateProfileComponent implements UpdateProfileComponent {
  /**
   * Needed beyond initialize only because injection reads Gson from it directly.
   */
  private final AppComponent appComponent;

  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  /**
   * Feeds only the model factory here, since the presenter factory takes no Gson.
   */
  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * Created on first demand from the repository manager, Gson and Application, then cached.
   */
  private Provider<UpdateProfileModel> updateProfileModelProvider;

  /**
   * The module's contract-typed model, built from the cached model above and cached itself.
   */
  private Provider<UpdateProfileContract.Model> provideUpdateProfileModelProvider;

  /**
   * Produced by UpdateProfileModule alone, then cached.
   */
  private Provider<UpdateProfileContract.View> provideUpdateProfileViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  /**
   * The component's one presenter, created lazily on the first inject call.
   */
  private Provider<UpdateProfilePresenter> updateProfilePresenterProvider;

  private DaggerUpdateProfileComponent(UpdateProfileModule updateProfileModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(updateProfileModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final UpdateProfileModule updateProfileModuleParam, final AppComponent appComponentParam) {
    // Adapters must be assigned before the factories, because each create call captures the
    // provider objects it is given; a provider still unset would be captured as null.
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    // The raw model gets its own cache, so the module binding on the next line wraps an already
    // single instance.
    this.updateProfileModelProvider = DoubleCheck.provider(UpdateProfileModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideUpdateProfileModelProvider = DoubleCheck.provider(UpdateProfileModule_ProvideUpdateProfileModelFactory.create(updateProfileModuleParam, updateProfileModelProvider));
    this.provideUpdateProfileViewProvider = DoubleCheck.provider(UpdateProfileModule_ProvideUpdateProfileViewFactory.create(updateProfileModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // Six providers: contract model, view, error handler, Application, image loader and app
    // manager. Gson is absent, so gsonProvider serves the model alone.
    this.updateProfilePresenterProvider = DoubleCheck.provider(UpdateProfilePresenter_Factory.create(provideUpdateProfileModelProvider, provideUpdateProfileViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(UpdateProfileActivity activity) {
    injectUpdateProfileActivity(activity);
  }

  /**
   * Two field injections in order: the presenter through the base activity's injector, then Gson
   * through UpdateProfileActivity's injector. Gson is read from appComponent at this point instead
   * of through gsonProvider, and a null value throws NullPointerException.
   */
  private UpdateProfileActivity injectUpdateProfileActivity(UpdateProfileActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, updateProfilePresenterProvider.get());
    UpdateProfileActivity_MembersInjector.injectMGson(instance, Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Accumulates the module and the AppComponent; build() refuses to proceed without both.
   */
  public static final class Builder {
    private UpdateProfileModule updateProfileModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder updateProfileModule(UpdateProfileModule updateProfileModule) {
      // Null is rejected here with NullPointerException, so the field is either unset or non-null.
      this.updateProfileModule = Preconditions.checkNotNull(updateProfileModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming UpdateProfileModule or AppComponent if either was never
     * supplied.
     */
    public UpdateProfileComponent build() {
      Preconditions.checkBuilderRequirement(updateProfileModule, UpdateProfileModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerUpdateProfileComponent(updateProfileModule, appComponent);
    }
  }

  /**
   * Thin Provider over AppComponent.repositoryManager(). It caches nothing, and a null return
   * throws NullPointerException with the message shown.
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
   * Provider over AppComponent.gson(), read on every get().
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
   * Provider over AppComponent.application(), used by both the model and the presenter.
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
   * Provider over AppComponent.rxErrorHandler(), used only by the presenter.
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
   * Provider over AppComponent.imageLoader(), used only by the presenter.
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
   * Provider over AppComponent.appManager(), used only by the presenter.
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
