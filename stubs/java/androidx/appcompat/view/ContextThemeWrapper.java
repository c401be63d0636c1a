// Stand-in for AndroidX AppCompat (androidx.appcompat:appcompat): ContextThemeWrapper; Glide loads placeholders through it.
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, 0);
        getTheme().setTo(theme);
    }
}
