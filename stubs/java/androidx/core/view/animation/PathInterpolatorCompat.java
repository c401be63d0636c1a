// Stand-in for AndroidX Core (androidx.core:core): PathInterpolatorCompat; only the members lottie calls.
package androidx.core.view.animation;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class PathInterpolatorCompat {
    private PathInterpolatorCompat() {
    }

    /** A cubic Bézier easing from (0,0) to (1,1) with the two control points. */
    public static Interpolator create(float controlX1, float controlY1, float controlX2, float controlY2) {
        return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
    }
}
