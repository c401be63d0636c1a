// Stand-in for AndroidX Transition (androidx.transition:transition): Fade; only the members this app calls.
package androidx.transition;

/** Views that appear fade in, views that go fade out. */
public class Fade extends Transition {
    public Fade() { super(new android.transition.Fade()); }
}
