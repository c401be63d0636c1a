/*
 * Builds and holds the object graph for the benefit-detail screen. Instead of binding the view
 * directly, this builder takes a BenefitDetailModule object and the AppComponent. initialize wires
 * the providers in dependency order: AppComponent bridges, a cached BenefitDetailModel, the
 * module's cached contract model and view, and a cached BenefitDetailPresenter made from them.
 * inject writes that presenter into the activity's mPresenter. Each DoubleCheck-wrapped provider
 * builds its object once per component instance, so repeated injects share one model, one view and
 * one presenter.
 */
package com.norsaza.passenger.di.component;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.di.module.BenefitDetailModule;
import com.norsaza.passenger.di.module.BenefitDetailModule_ProvideBenefitDetailModelFactory;
import com.norsaza.passenger.di.module.BenefitDetailModule_ProvideBenefitDetailViewFactory;
import com.norsaza.passenger.mvp.contract.BenefitDetailContract;
import com.norsaza.passenger.mvp.model.BenefitDetailModel;
import com.norsaza.passenger.mvp.model.BenefitDetailModel_Factory;
import com.norsaza.passenger.mvp.presenter.BenefitDetailPresenter;
import com.norsaza.passenger.mvp.presenter.BenefitDetailPresenter_Factory;
import com.norsaza.passenger.mvp.ui.activity.BenefitDetailActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerBenefitDetailComponent implements BenefitDetailComponent {
  /**
   * Each AppComponent bridge asks the AppComponent again on every get instead of storing the
   * result.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * This is the concrete model; only the module's model provider below consumes it.
   */
  private Provider<BenefitDetailModel> benefitDetailModelProvider;

  /**
   * This is the model as the contract type, produced by the module from the concrete model; it is
   * what the presenter receives.
   */
  private Provider<BenefitDetailContract.Model> provideBenefitDetailModelProvider;

  /**
   * The view provider takes no other provider as input, so the view comes out of the module object
   * passed to the builder.
   */
  private Provider<BenefitDetailContract.View> provideBenefitDetailViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  private Provider<BenefitDetailPresenter> benefitDetailPresenterProvider;

  /**
   * This is reached only through Builder.build, after both arguments are known to be non-null.
   */
  private DaggerBenefitDetailComponent(BenefitDetailModule benefitDetailModuleParam, AppComponent appComponentParam) {
    initialize(benefitDetailModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows the dependencies: each factory receives the current field values, so
   * a provider used as an input must be assigned first. For example, the module model provider
   * needs benefitDetailModelProvider, which in turn needs the three bridges above it; reversing
   * any such pair would pass null into a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final BenefitDetailModule benefitDetailModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.benefitDetailModelProvider = DoubleCheck.provider(BenefitDetailModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Two caches stack here: the concrete model is cached, and the module's result built from it
    // is cached too, so this component's presenter gets one contract model.
    this.provideBenefitDetailModelProvider = DoubleCheck.provider(BenefitDetailModule_ProvideBenefitDetailModelFactory.create(benefitDetailModuleParam, benefitDetailModelProvider));
    this.provideBenefitDetailViewProvider = DoubleCheck.provider(BenefitDetailModule_ProvideBenefitDetailViewFactory.create(benefitDetailModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // The presenter takes its model and view only through the module's providers, not through the
    // concrete model provider.
    this.benefitDetailPresenterProvider = DoubleCheck.provider(BenefitDetailPresenter_Factory.create(provideBenefitDetailModelProvider, provideBenefitDetailViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(BenefitDetailActivity activity) {
    injectBenefitDetailActivity(activity);
  }

  /**
   * The first call to get builds the presenter; each later inject on this component is handed that
   * same presenter.
   */
  private BenefitDetailActivity injectBenefitDetailActivity(BenefitDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, benefitDetailPresenterProvider.get());
    return instance;
  }

  /**
   * This builder is public but has a private constructor, so new instances come only from
   * builder().
   */
  public static final class Builder {
    private BenefitDetailModule benefitDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder benefitDetailModule(BenefitDetailModule benefitDetailModule) {
      // A null argument is rejected at once with a NullPointerException.
      this.benefitDetailModule = Preconditions.checkNotNull(benefitDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both setters are required: checkBuilderRequirement throws IllegalStateException naming
     * BenefitDetailModule or AppComponent if either was never set.
     */
    public BenefitDetailComponent build() {
      Preconditions.checkBuilderRequirement(benefitDetailModule, BenefitDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBenefitDetailComponent(benefitDetailModule, appComponent);
    }
  }

  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null from the AppComponent stops here with a NullPointerException carrying this message,
      // so no factory receives null.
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

    /**
     * Like the other bridges, this calls appManager() each time; the presenter factory is given
     * the provider, not an AppManager object.
     */
    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
