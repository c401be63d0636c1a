// Stand-in for AndroidX Collection (androidx.collection:collection): SparseArrayCompat; only the members lottie calls.
package androidx.collection;

import java.util.Arrays;

/** Values by int key, kept sorted by key. */
public class SparseArrayCompat<E> {
    private int[] mKeys = new int[10];
    private Object[] mValues = new Object[10];
    private int mSize;

    public SparseArrayCompat() {
    }

    @SuppressWarnings("unchecked")
    public E get(int key) {
        int i = Arrays.binarySearch(mKeys, 0, mSize, key);
        return i >= 0 ? (E) mValues[i] : null;
    }

    public void put(int key, E value) {
        int i = Arrays.binarySearch(mKeys, 0, mSize, key);
        if (i >= 0) {
            mValues[i] = value;
            return;
        }
        i = ~i;
        if (mSize == mKeys.length) {
            mKeys = Arrays.copyOf(mKeys, mSize * 2);
            mValues = Arrays.copyOf(mValues, mSize * 2);
        }
        System.arraycopy(mKeys, i, mKeys, i + 1, mSize - i);
        System.arraycopy(mValues, i, mValues, i + 1, mSize - i);
        mKeys[i] = key;
        mValues[i] = value;
        mSize++;
    }

    public int size() {
        return mSize;
    }
}
