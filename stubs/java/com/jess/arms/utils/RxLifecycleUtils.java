// Stand-in for MVPArms (me.jessyan:arms): RxLifecycleUtils; only the members this app calls.
package com.jess.arms.utils;

import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

public final class RxLifecycleUtils {
    private RxLifecycleUtils() {
    }

    /** Ends the stream at the lifecycle event that matches the one current when it is subscribed. */
    public static <T> LifecycleTransformer<T> bindToLifecycle(IView view) {
        if (view instanceof ActivityLifecycleable) {
            return RxLifecycleAndroid.bindActivity(((ActivityLifecycleable) view).provideLifecycleSubject());
        }
        throw new IllegalArgumentException("view isn't ActivityLifecycleable: " + view);
    }
}
