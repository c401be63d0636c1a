// Stand-in for AndroidX Transition (androidx.transition:transition): TransitionManager; only the members this app calls.
package androidx.transition;

import android.view.ViewGroup;

/** Animates the changes made under sceneRoot before the next frame, through the platform TransitionManager. */
public class TransitionManager {
    private TransitionManager() { }

    public static void beginDelayedTransition(ViewGroup sceneRoot) {
        android.transition.TransitionManager.beginDelayedTransition(sceneRoot);
    }

    public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
        android.transition.TransitionManager.beginDelayedTransition(sceneRoot, transition == null ? null : transition.mPlatform);
    }
}
