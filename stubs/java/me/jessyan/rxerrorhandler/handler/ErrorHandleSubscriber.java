// Stand-in for RxErrorHandler (me.jessyan:rxerrorhandler): ErrorHandleSubscriber; only the members this app calls.
package me.jessyan.rxerrorhandler.handler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** An Observer whose errors go to the RxErrorHandler unless a subclass handles them itself. */
public abstract class ErrorHandleSubscriber<T> implements Observer<T> {
    private final RxErrorHandler mErrorHandler;

    public ErrorHandleSubscriber(RxErrorHandler rxErrorHandler) {
        this.mErrorHandler = rxErrorHandler;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable t) {
        if (mErrorHandler != null) mErrorHandler.handleError(t);
    }
}
