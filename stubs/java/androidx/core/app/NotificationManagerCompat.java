// Stand-in for AndroidX Core (androidx.core:core): NotificationManagerCompat; only the members utilcode's ToastUtils calls.
package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerCompat {
    private final NotificationManager mManager;

    private NotificationManagerCompat(Context context) {
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public boolean areNotificationsEnabled() {
        // There is no fallback for platforms before API 24, which the real class has.
        return mManager.areNotificationsEnabled();
    }
}
