/*
 * Assembles the coupon-detail screen's dependencies from a CouponDetailModule and an AppComponent,
 * then injects a cached presenter and an AppManager into CouponDetailActivity. The concrete model
 * is built from the repository, Gson and Application bridges and exposed through the module as the
 * contract model. The presenter provider combines that model with the module's view and three more
 * bridges. The AppComponent itself is also kept in a field, because injection reads appManager()
 * from it directly. Providers are wired once in initialize and are lazy, so no AppComponent
 * accessor runs until inject is called.
 */
package com.norsaza.passenger.di.component;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.di.module.CouponDetailModule;
import com.norsaza.passenger.di.module.CouponDetailModule_ProvideCouponDetailModelFactory;
import com.norsaza.passenger.di.module.CouponDetailModule_ProvideCouponDetailViewFactory;
import com.norsaza.passenger.mvp.contract.CouponDetailContract;
import com.norsaza.passenger.mvp.model.CouponDetailModel;
import com.norsaza.passenger.mvp.model.CouponDetailModel_Factory;
import com.norsaza.passenger.mvp.presenter.CouponDetailPresenter;
import com.norsaza.passenger.mvp.presenter.CouponDetailPresenter_Factory;
import com.norsaza.passenger.mvp.ui.activity.CouponDetailActivity;
import com.norsaza.passenger.mvp.ui.activity.CouponDetailActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerCouponDetailComponent implements CouponDetailComponent {
  /**
   * Kept for the direct appManager() call during injection. It is the same object that every
   * bridge provider wraps.
   */
  private final AppComponent appComponent;

  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * The concrete model, cached by DoubleCheck and consumed only by the module's model provider.
   */
  private Provider<CouponDetailModel> couponDetailModelProvider;

  /**
   * The contract-typed model from the module, cached so the module method runs at most once per
   * component.
   */
  private Provider<CouponDetailContract.Model> provideCouponDetailModelProvider;

  /**
   * Depends only on the module, cached like the model.
   */
  private Provider<CouponDetailContract.View> provideCouponDetailViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  /**
   * Memoized, so every activity injected through one component instance receives the same
   * presenter.
   */
  private Provider<CouponDetailPresenter> couponDetailPresenterProvider;

  /**
   * Stores the AppComponent before wiring. initialize itself reads only the parameter, and
   * injection reads the field later.
   */
  private DaggerCouponDetailComponent(CouponDetailModule couponDetailModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(couponDetailModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CouponDetailModule couponDetailModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    // No model is created here. DoubleCheck builds it on the first get() and caches it.
    this.couponDetailModelProvider = DoubleCheck.provider(CouponDetailModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideCouponDetailModelProvider = DoubleCheck.provider(CouponDetailModule_ProvideCouponDetailModelFactory.create(couponDetailModuleParam, couponDetailModelProvider));
    // The view is produced by the module on first request and reused afterwards.
    this.provideCouponDetailViewProvider = DoubleCheck.provider(CouponDetailModule_ProvideCouponDetailViewFactory.create(couponDetailModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // Six providers go in, in this order. Because of the DoubleCheck wrapper, the presenter is
    // built only on the first get().
    this.couponDetailPresenterProvider = DoubleCheck.provider(CouponDetailPresenter_Factory.create(provideCouponDetailModelProvider, provideCouponDetailViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(CouponDetailActivity activity) {
    // Delegates to the private injector and ignores the instance it returns.
    injectCouponDetailActivity(activity);
  }

  private CouponDetailActivity injectCouponDetailActivity(CouponDetailActivity instance) {
    // The presenter goes in first through the base-class injector, and then the screen's own
    // AppManager field is set.
    BaseActivity_MembersInjector.injectMPresenter(instance, couponDetailPresenterProvider.get());
    // Reads appManager() directly rather than through appManagerProvider. Both call the same
    // accessor and neither caches, so each injection asks the AppComponent afresh and throws
    // NullPointerException with this message if the result is null.
    CouponDetailActivity_MembersInjector.injectMAppManager(instance, Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the module and the AppComponent; both are required before build().
   */
  public static final class Builder {
    private CouponDetailModule couponDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder couponDetailModule(CouponDetailModule couponDetailModule) {
      // A null module is rejected immediately with a NullPointerException, and a second call
      // replaces the first value.
      this.couponDetailModule = Preconditions.checkNotNull(couponDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CouponDetailComponent build() {
      // Throws IllegalStateException if either setter was never called, so the constructor always
      // receives non-null inputs.
      Preconditions.checkBuilderRequirement(couponDetailModule, CouponDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCouponDetailComponent(couponDetailModule, appComponent);
    }
  }

  /**
   * Forwards to one AppComponent accessor. The five bridges that follow differ only in which
   * accessor and type they wrap.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Converts a null return into a NullPointerException with this message at the moment a
      // factory asks for the value.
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
      // Called only when the presenter factory requests an image loader, never at build time.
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
