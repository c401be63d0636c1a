// Stand-in for AndroidX Core (androidx.core:core): NestedScrollView; only the members this app calls.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A vertical ScrollView; getScrollY/scrollTo are the platform's. */
public class NestedScrollView extends ScrollView {
    public NestedScrollView(Context context) { super(context); }

    public NestedScrollView(Context context, AttributeSet attrs) { super(context, attrs); }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
