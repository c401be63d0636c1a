/*
 * Builds MessagesListPresenter instances from one Provider per dependency. The model and view go
 * to the constructor, and the six other values are written into the presenter's fields afterwards.
 * get() delegates to the static provideInstance, which calls the constructor first and then each
 * MessagesListPresenter_MembersInjector setter. Those fields are therefore still null while the
 * presenter's and BasePresenter's constructors run. create builds the factory itself, and
 * newMessagesListPresenter builds a presenter without setting any field.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.mvp.contract.MessagesListContract;
import com.norsaza.passenger.mvp.model.entity.Message;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MessagesListPresenter_Factory implements Factory<MessagesListPresenter> {
  private final Provider<MessagesListContract.Model> modelProvider;

  private final Provider<MessagesListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<List<Message>> mMessagesProvider;

  private final Provider<RecyclerView.Adapter> mAdapterProvider;

  /**
   * Only stores the providers; none is asked for a value until get() or provideInstance runs.
   */
  public MessagesListPresenter_Factory(Provider<MessagesListContract.Model> modelProvider,
      Provider<MessagesListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider,
      Provider<List<Message>> mMessagesProvider, Provider<RecyclerView.Adapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mMessagesProvider = mMessagesProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public MessagesListPresenter get() {
    // Each call builds a new presenter and asks every provider for a value again.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider, mMessagesProvider, mAdapterProvider);
  }

  public static MessagesListPresenter provideInstance(
      Provider<MessagesListContract.Model> modelProvider,
      Provider<MessagesListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider,
      Provider<List<Message>> mMessagesProvider, Provider<RecyclerView.Adapter> mAdapterProvider) {
    // Constructor arguments come first, and field values are set only once the object exists.
    MessagesListPresenter instance = new MessagesListPresenter(modelProvider.get(), rootViewProvider.get());
    MessagesListPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    MessagesListPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    MessagesListPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    MessagesListPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    MessagesListPresenter_MembersInjector.injectMMessages(instance, mMessagesProvider.get());
    // Each setter is a plain assignment, so the order of these six calls has no other effect.
    MessagesListPresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  public static MessagesListPresenter_Factory create(
      Provider<MessagesListContract.Model> modelProvider,
      Provider<MessagesListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider,
      Provider<List<Message>> mMessagesProvider, Provider<RecyclerView.Adapter> mAdapterProvider) {
    return new MessagesListPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider, mMessagesProvider, mAdapterProvider);
  }

  /**
   * The injected fields stay null here and must be set before getMessages runs, for example with
   * MessagesListPresenter_MembersInjector.injectMembers.
   */
  public static MessagesListPresenter newMessagesListPresenter(MessagesListContract.Model model,
      MessagesListContract.View rootView) {
    return new MessagesListPresenter(model, rootView);
  }
}
