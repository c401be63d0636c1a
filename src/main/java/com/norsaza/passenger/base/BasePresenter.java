package com.norsaza.passenger.base;

import com.blankj.utilcode.util.PermissionUtils;
import com.norsaza.passenger.app.GlobalHandlerListener;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.RxLifecycleUtils;

import org.simple.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the app's presenters. It holds the model and the view, puts a default
 * GlobalHandlerListener for its view into the AppManager's single slot (presenters that handle
 * their own message codes replace it in init()), is registered with the EventBus while it lives,
 * and offers the thread helpers every request goes through.
 */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected M mModel;
    protected V mRootView;
    protected GlobalHandlerListener globalHandlerListener;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
        globalHandlerListener = new GlobalHandlerListener(rootView);
        AppManager.getAppManager().setHandleListener(globalHandlerListener);
        EventBus.getDefault().register(this);
    }

    /**
     * Requests run on the io thread and answer on the main thread, and are dropped once the
     * view's lifecycle ends.
     */
    protected <T> Observable<T> handleWithObservable(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView));
    }

    /**
     * Requests run on the io thread and answer on the main thread, whatever the view's state.
     */
    protected <T> Observable<T> handleWithObservableInMainThread(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Requests run and answer on the io thread; the subscriber must not touch views directly.
     */
    protected <T> Observable<T> handleWithObservableInIo(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io());
    }

    protected void requestPermission(PermissionUtils.FullCallback callback, String... permissions) {
        PermissionUtils.permission(permissions).callback(callback).request();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (globalHandlerListener != null) {
            globalHandlerListener.cleanView();
        }
        if (mModel != null) {
            mModel.onDestroy();
        }
        this.mModel = null;
        this.mRootView = null;
    }
}
