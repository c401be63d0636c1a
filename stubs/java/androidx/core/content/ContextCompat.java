// Stand-in for AndroidX Core (androidx.core:core): ContextCompat; only the members this app, Glide, utilcode and ImmersionBar call.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Process;

public class ContextCompat {
    protected ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process. */
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) throw new IllegalArgumentException("permission must be non-null");
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
