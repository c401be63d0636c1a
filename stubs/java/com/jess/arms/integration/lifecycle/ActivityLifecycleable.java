// Stand-in for MVPArms (me.jessyan:arms): ActivityLifecycleable; only the members this app calls.
package com.jess.arms.integration.lifecycle;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.Subject;

/** An activity whose lifecycle events (pushed by BaseApplication) end the requests bound to it. */
public interface ActivityLifecycleable {
    Subject<ActivityEvent> provideLifecycleSubject();
}
