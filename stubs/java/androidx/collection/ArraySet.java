// Stand-in for AndroidX Collection (androidx.collection:collection): ArraySet; only the members lottie calls.
package androidx.collection;

import java.util.LinkedHashSet;

/** A set in insertion order. */
public final class ArraySet<E> extends LinkedHashSet<E> {
    private static final long serialVersionUID = 1L;

    public ArraySet() {
    }
}
