// Stand-in for AndroidX ConstraintLayout (androidx.constraintlayout:constraintlayout): ConstraintLayout; only the members this app calls.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The app only uses it as a container (and as a transition root), so it places its children as a
 * FrameLayout does, by android:layout_gravity and margins; layouts give it no constraint attributes.
 */
public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context) { super(context); }

    public ConstraintLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
