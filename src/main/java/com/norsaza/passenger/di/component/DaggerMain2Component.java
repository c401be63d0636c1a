/*
 * Wires the Main2 screen from an AppComponent and a Main2Contract.View. initialize sets up
 * providers for the model, a menu item list, a MenuListAdapter built over that list, the presenter
 * and a RecyclerView layout manager. Everything except the fixed view and the parent adapters is
 * DoubleCheck-cached, so the presenter and the activity are handed the same adapter object. inject
 * sets the presenter, the layout manager and the adapter on a Main2Activity, in that order.
 */
package com.norsaza.passenger.di.component;

import android.app.Application;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.di.module.Main2Module_ProvideLayoutManagerFactory;
import com.norsaza.passenger.di.module.Main2Module_ProvideMenuListAdapterFactory;
import com.norsaza.passenger.di.module.Main2Module_ProvideMenuListFactory;
import com.norsaza.passenger.mvp.contract.Main2Contract;
import com.norsaza.passenger.mvp.model.Main2Model;
import com.norsaza.passenger.mvp.model.Main2Model_Factory;
import com.norsaza.passenger.mvp.model.entity.MenuItem;
import com.norsaza.passenger.mvp.presenter.Main2Presenter;
import com.norsaza.passenger.mvp.presenter.Main2Presenter_Factory;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity;
import com.norsaza.passenger.mvp.ui.activity.Main2Activity_MembersInjector;
import com.norsaza.passenger.mvp.ui.adapter.MenuListAdapter;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds one list, one adapter, one layout manager and one presenter per instance. A component
 * built for another view gets its own set.
 */
public final class DaggerMain2Component implements Main2Component {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  private Provider<Main2Model> main2ModelProvider;

  private Provider<Main2Contract.View> viewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  /**
   * One list per component, passed both to the adapter factory and to the presenter factory, so
   * both refer to the same list object.
   */
  private Provider<List<MenuItem>> provideMenuListProvider;

  /**
   * Cached, so the adapter is built over the cached list once and reused by every consumer.
   */
  private Provider<MenuListAdapter> provideMenuListAdapterProvider;

  private Provider<Main2Presenter> main2PresenterProvider;

  /**
   * Built from the view provider, so it belongs to the view given to the builder.
   */
  private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

  /**
   * Keeps no AppComponent reference, because injection reads nothing directly from the parent.
   */
  private DaggerMain2Component(AppComponent appComponentParam, Main2Contract.View viewParam) {
    initialize(appComponentParam, viewParam);
  }

  /**
   * Returns the interface type; the implementing class stays private.
   */
  public static Main2Component.Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows dependencies: the list before the adapter, and both before the
   * presenter. Each factory keeps the provider references it is handed at creation.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final Main2Contract.View viewParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.main2ModelProvider = DoubleCheck.provider(Main2Model_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Always returns the builder's view object, which has already been checked for null.
    this.viewProvider = InstanceFactory.create(viewParam);
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // The list factory takes no inputs, so the list's contents come entirely from the module
    // method.
    this.provideMenuListProvider = DoubleCheck.provider(Main2Module_ProvideMenuListFactory.create());
    // Takes the cached list provider, so the adapter wraps the same list the presenter receives.
    this.provideMenuListAdapterProvider = DoubleCheck.provider(Main2Module_ProvideMenuListAdapterFactory.create(provideMenuListProvider));
    // The presenter takes eight providers. The raw Provider cast drops the model provider's
    // generic type so it can be passed, with the method's annotation silencing the unchecked
    // warning.
    this.main2PresenterProvider = DoubleCheck.provider(Main2Presenter_Factory.create((Provider) main2ModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, provideMenuListProvider, provideMenuListAdapterProvider));
    // Assigned last because nothing here depends on it; it needs only viewProvider.
    this.provideLayoutManagerProvider = DoubleCheck.provider(Main2Module_ProvideLayoutManagerFactory.create(viewProvider));
  }

  @Override
  public void inject(Main2Activity activity) {
    injectMain2Activity(activity);
  }

  /**
   * The presenter is set first. The adapter set at the end comes from the same cached provider
   * that was passed to the presenter factory, so it is the identical instance.
   */
  private Main2Activity injectMain2Activity(Main2Activity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, main2PresenterProvider.get());
    Main2Activity_MembersInjector.injectMLayoutManager(instance, provideLayoutManagerProvider.get());
    Main2Activity_MembersInjector.injectMAdapter(instance, provideMenuListAdapterProvider.get());
    return instance;
  }

  /**
   * Private, so instances come only from builder().
   */
  private static final class Builder implements Main2Component.Builder {
    private AppComponent appComponent;

    private Main2Contract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A null view throws NullPointerException at this call.
     */
    @Override
    public Builder view(Main2Contract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was skipped.
     * Otherwise it creates a component with fresh cached providers.
     */
    @Override
    public Main2Component build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, Main2Contract.View.class);
      return new DaggerMain2Component(appComponent, view);
    }
  }

  /**
   * Delegates to the parent on every get without caching; only the cached model keeps the result.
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
   * Used only by the model factory.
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
   * Consumed only by the presenter factory.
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

  /**
   * As with the other adapters, a null from the parent fails at get with the shared message
   * instead of being injected.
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
