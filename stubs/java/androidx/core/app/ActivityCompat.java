// Stand-in for AndroidX Core (androidx.core:core): ActivityCompat; only the members this app calls (checkSelfPermission, from ContextCompat).
package androidx.core.app;

import androidx.core.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
    protected ActivityCompat() {
    }
}
