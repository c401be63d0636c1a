/*
 * Fills the six @Inject fields of an existing MessagesListPresenter. injectMembers asks each
 * stored Provider for a value and hands it to a static setter. MessagesListPresenter_Factory calls
 * the same setters directly right after construction. The setters write the fields directly, which
 * works because those fields have package access and this class shares the presenter's package.
 */
package com.norsaza.passenger.mvp.presenter;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.norsaza.passenger.mvp.model.entity.Message;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MessagesListPresenter_MembersInjector implements MembersInjector<MessagesListPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<List<Message>> mMessagesProvider;

  private final Provider<RecyclerView.Adapter> mAdapterProvider;

  /**
   * Keeps the providers rather than their values, so values are fetched on each injectMembers
   * call.
   */
  public MessagesListPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider, Provider<List<Message>> mMessagesProvider,
      Provider<RecyclerView.Adapter> mAdapterProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mMessagesProvider = mMessagesProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  /**
   * Static counterpart of the constructor, with the same argument order.
   */
  public static MembersInjector<MessagesListPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider,
      Provider<List<Message>> mMessagesProvider, Provider<RecyclerView.Adapter> mAdapterProvider) {
    return new MessagesListPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider, mMessagesProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(MessagesListPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMMessages(instance, mMessagesProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMErrorHandler(MessagesListPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(MessagesListPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(MessagesListPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(MessagesListPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  /**
   * The presenter clears and appends to this same list object, so any other holder of it sees
   * those changes.
   */
  public static void injectMMessages(MessagesListPresenter instance, List<Message> mMessages) {
    instance.mMessages = mMessages;
  }

  /**
   * getMessages sends change notifications to this adapter using positions taken from mMessages.
   */
  public static void injectMAdapter(MessagesListPresenter instance, RecyclerView.Adapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
