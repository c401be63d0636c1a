/*
 * Builds and holds the object graph for the account-save screen. The builder requires the
 * AppComponent and the screen's view, both non-null, and build passes them to initialize.
 * initialize wires the providers in dependency order: bridges that read shared objects from the
 * AppComponent, a cached AccountSaveModel, the bound view, and a cached AccountSavePresenter fed
 * by all of them. inject then writes that presenter into the activity's mPresenter. Because the
 * model and presenter providers are wrapped in DoubleCheck, one component instance hands out a
 * single model and a single presenter however often inject is called.
 */
package com.norsaza.passenger.di.component;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.norsaza.passenger.base.BaseActivity_MembersInjector;
import com.norsaza.passenger.mvp.contract.AccountSaveContract;
import com.norsaza.passenger.mvp.model.AccountSaveModel;
import com.norsaza.passenger.mvp.model.AccountSaveModel_Factory;
import com.norsaza.passenger.mvp.presenter.AccountSavePresenter;
import com.norsaza.passenger.mvp.presenter.AccountSavePresenter_Factory;
import com.norsaza.passenger.mvp.ui.activity.AccountSaveActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerAccountSaveComponent implements AccountSaveComponent {
  /**
   * Bridge providers like this one ask the AppComponent again on every get and keep no copy.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * This provider is cached: the first get builds the model, and later calls return that same
   * object.
   */
  private Provider<AccountSaveModel> accountSaveModelProvider;

  /**
   * This provider returns the view that was given to the builder.
   */
  private Provider<AccountSaveContract.View> viewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_imageLoader imageLoaderProvider;

  private com_jess_arms_di_component_AppComponent_appManager appManagerProvider;

  /**
   * It is cached like the model, so every inject on this component shares the one presenter built
   * here.
   */
  private Provider<AccountSavePresenter> accountSavePresenterProvider;

  /**
   * The constructor is private, so instances come only from the builder, which has already checked
   * both arguments.
   */
  private DaggerAccountSaveComponent(AppComponent appComponentParam, AccountSaveContract.View viewParam) {
    initialize(appComponentParam, viewParam);
  }

  public static AccountSaveComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory receives the field values at the moment of the call, so a
   * provider must be assigned before any provider that takes it. Moving the model line above the
   * three bridges would hand it null providers. The model provider is passed to the presenter
   * factory as a raw Provider, which the unchecked-warning suppression covers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final AccountSaveContract.View viewParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    // Only the recipe is set up here; the model itself is created on the first get.
    this.accountSaveModelProvider = DoubleCheck.provider(AccountSaveModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.viewProvider = InstanceFactory.create(viewParam);
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    this.accountSavePresenterProvider = DoubleCheck.provider(AccountSavePresenter_Factory.create((Provider) accountSaveModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(AccountSaveActivity activity) {
    injectAccountSaveActivity(activity);
  }

  /**
   * The first get here creates the presenter, and any later inject on this component receives that
   * same one.
   */
  private AccountSaveActivity injectAccountSaveActivity(AccountSaveActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, accountSavePresenterProvider.get());
    return instance;
  }

  /**
   * Implements the interface's builder; callers reach it only through builder(), which returns it
   * as AccountSaveComponent.Builder.
   */
  private static final class Builder implements AccountSaveComponent.Builder {
    private AppComponent appComponent;

    private AccountSaveContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected right away with a NullPointerException rather than at build
      // time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(AccountSaveContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AccountSaveComponent build() {
      // A setter that was never called leaves its field null, and checkBuilderRequirement then
      // throws IllegalStateException naming the missing type, so build needs both appComponent and
      // view.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(view, AccountSaveContract.View.class);
      return new DaggerAccountSaveComponent(appComponent, view);
    }
  }

  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // If the AppComponent method returns null, this fails with a NullPointerException carrying
      // this message, instead of letting null reach a model or presenter.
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
