// Stand-in for AndroidX Transition (androidx.transition:transition): Transition; only the members this app calls.
package androidx.transition;

import android.view.View;

/** Hands the work on to the platform transition it wraps (android.transition, API 21+). */
public abstract class Transition {
    final android.transition.Transition mPlatform;

    Transition(android.transition.Transition platform) { mPlatform = platform; }

    public Transition addTarget(View target) {
        mPlatform.addTarget(target);
        return this;
    }

    public Transition setDuration(long duration) {
        mPlatform.setDuration(duration);
        return this;
    }
}
