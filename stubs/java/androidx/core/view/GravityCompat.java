// Stand-in for AndroidX Core (androidx.core:core): GravityCompat; only the members this app calls.
package androidx.core.view;

import android.view.Gravity;

public final class GravityCompat {
    public static final int START = Gravity.START;
    public static final int END = Gravity.END;

    private GravityCompat() {
    }
}
