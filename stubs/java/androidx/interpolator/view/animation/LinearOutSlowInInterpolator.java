// Stand-in for AndroidX Interpolator (androidx.interpolator:interpolator): LinearOutSlowInInterpolator; only the members this app calls.
package androidx.interpolator.view.animation;

import android.view.animation.Interpolator;

/** The Material "linear out, slow in" curve: the cubic Bezier through (0,0), (0,0), (0.2,1), (1,1). */
public class LinearOutSlowInInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        if (input <= 0) return 0;
        if (input >= 1) return 1;
        float lo = 0, hi = 1, t = input;
        for (int i = 0; i < 30; i++) {          // find t where x(t) = input
            t = (lo + hi) / 2;
            if (bezier(t, 0f, 0.2f) < input) lo = t; else hi = t;
        }
        return bezier(t, 0f, 1f);
    }

    /** One coordinate of the cubic Bezier from 0 to 1 with control values c1, c2. */
    private static float bezier(float t, float c1, float c2) {
        float u = 1 - t;
        return 3 * u * u * t * c1 + 3 * u * t * t * c2 + t * t * t;
    }
}
