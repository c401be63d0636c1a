/*
 * Builds the presenter for a RideDetailActivity and injects it through inject, taking a
 * RideDetailModule for the screen's model and view bindings and an AppComponent for shared
 * services. Unlike the list screens, nothing but the presenter is handed to the activity. Both
 * inputs go in through the Builder, and initialize only links providers, so the model and
 * presenter are created on the first inject and cached for the life of the component.
 */
package com.norsaza.passenger.di.component;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.di.module.RideDetailModule;
import com.norsaza.passenger.di.module.RideDetailModule_ProvideRideDetailModelFactory;
import com.norsaza.passenger.di.module.RideDetailModule_ProvideRideDetailViewFactory;
import com.norsaza.passenger.mvp.contract.RideDetailContract;
import com.norsaza.passenger.mvp.model.RideDetailModel;
import com.norsaza.passenger.mvp.model.RideDetailModel_Factory;
import com.norsaza.passenger.mvp.presenter.RideDetailPresenter;
import com.norsaza.passenger.mvp.presenter.RideDetailPresenter_Factory;
import com.norsaza.passenger.mvp.ui.activity.RideDetailActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerRideDetailComponent implements RideDetailComponent {
  /**
   * Forwards each get() to the AppComponent with no caching, like the other AppComponent-backed
   * fields here.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * Cached, so one RideDetailModel exists per component. It reaches the presenter only after the
   * module's factory exposes it as RideDetailContract.Model.
   */
  private Provider<RideDetailModel> rideDetailModelProvider;

  private Provider<RideDetailContract.Model> provideRideDetailModelProvider;

  /**
   * Built from the module alone, with no AppComponent input, and cached, so every injection gets
   * the same view object.
   */
  private Provider<RideDetailContract.View> provideRideDetailViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  private Provider<RideDetailPresenter> rideDetailPresenterProvider;

  /**
   * Reached only from Builder.build, after both inputs have been checked as set.
   */
  private DaggerRideDetailComponent(RideDetailModule rideDetailModuleParam, AppComponent appComponentParam) {
    initialize(rideDetailModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: each factory keeps the provider references passed to it now, so a provider
   * must be assigned before the line that uses it, or a null field would be captured.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final RideDetailModule rideDetailModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    // The first get() pulls the repository manager, Gson and Application from the AppComponent,
    // builds the model and stores it. Every later get() returns that stored instance.
    this.rideDetailModelProvider = DoubleCheck.provider(RideDetailModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideRideDetailModelProvider = DoubleCheck.provider(RideDetailModule_ProvideRideDetailModelFactory.create(rideDetailModuleParam, rideDetailModelProvider));
    this.provideRideDetailViewProvider = DoubleCheck.provider(RideDetailModule_ProvideRideDetailViewFactory.create(rideDetailModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // The presenter factory takes six inputs: model, view, error handler, Application, image
    // loader and AppManager. Only the first two are cached here, while the other four go to the
    // AppComponent each time the presenter is built, which happens once because this provider is
    // cached.
    this.rideDetailPresenterProvider = DoubleCheck.provider(RideDetailPresenter_Factory.create(provideRideDetailModelProvider, provideRideDetailViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(RideDetailActivity activity) {
    // Repeated inject calls on one component give every activity the same presenter.
    injectRideDetailActivity(activity);
  }

  private RideDetailActivity injectRideDetailActivity(RideDetailActivity instance) {
    // The first call here triggers the whole chain from AppComponent services through model and
    // view to presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, rideDetailPresenterProvider.get());
    return instance;
  }

  /**
   * Both setters throw at once on null, and build throws IllegalStateException naming whichever
   * input was never set.
   */
  public static final class Builder {
    private RideDetailModule rideDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder rideDetailModule(RideDetailModule rideDetailModule) {
      this.rideDetailModule = Preconditions.checkNotNull(rideDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RideDetailComponent build() {
      Preconditions.checkBuilderRequirement(rideDetailModule, RideDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRideDetailComponent(rideDetailModule, appComponent);
    }
  }

  /**
   * Wraps one AppComponent method as a Provider. Each get() calls it again and throws
   * NullPointerException with the message below if it returns null.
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

  /**
   * The AppManager source follows the same pattern and is the presenter's sixth input.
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
