// Stand-in for AndroidX Transition (androidx.transition:transition): Slide; only the members this app calls.
package androidx.transition;

import android.view.Gravity;

/** Views that appear slide in from, and views that go slide out to, the given edge (bottom by default). */
public class Slide extends Transition {
    public Slide() { this(Gravity.BOTTOM); }

    public Slide(int slideEdge) { super(new android.transition.Slide(slideEdge)); }
}
