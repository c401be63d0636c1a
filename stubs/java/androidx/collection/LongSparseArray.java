// Stand-in for AndroidX Collection (androidx.collection:collection): LongSparseArray; only the members lottie and utilcode call.
package androidx.collection;

import java.util.Arrays;

/** Values by long key, kept sorted by key so keyAt(i) runs in ascending key order. */
public class LongSparseArray<E> {
    private long[] mKeys;
    private Object[] mValues;
    private int mSize;

    public LongSparseArray() {
        this(10);
    }

    public LongSparseArray(int initialCapacity) {
        mKeys = new long[Math.max(initialCapacity, 1)];
        mValues = new Object[mKeys.length];
    }

    @SuppressWarnings("unchecked")
    public E get(long key) {
        int i = Arrays.binarySearch(mKeys, 0, mSize, key);
        return i >= 0 ? (E) mValues[i] : null;
    }

    public boolean containsKey(long key) {
        return Arrays.binarySearch(mKeys, 0, mSize, key) >= 0;
    }

    public void put(long key, E value) {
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

    public long keyAt(int index) {
        if (index >= mSize) throw new ArrayIndexOutOfBoundsException(index);
        return mKeys[index];
    }
}
