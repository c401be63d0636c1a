// Stand-in for AndroidX Core (androidx.core:core): ViewCompat; only the members this app, lottie and utilcode call.
package androidx.core.view;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewCompat {
    protected ViewCompat() {
    }

    public static boolean canScrollVertically(View view, int direction) {
        return view.canScrollVertically(direction);
    }

    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
