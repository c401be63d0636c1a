// Stand-in for AndroidX Collection (androidx.collection:collection): LruCache; only the members lottie and utilcode call.
package androidx.collection;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps at most maxSize entries; adding beyond that drops the least recently used ones. */
public class LruCache<K, V> {
    /**
     * maxSize here is always a count of entries, because this stub has no sizeOf for subclasses to
     * override; the real LruCache lets subclasses weigh each entry through sizeOf.
     */
    private final LinkedHashMap<K, V> mMap = new LinkedHashMap<>(0, 0.75f, true);
    private int mMaxSize;

    public LruCache(int maxSize) {
        if (maxSize <= 0) throw new IllegalArgumentException("maxSize <= 0");
        mMaxSize = maxSize;
    }

    public final synchronized V get(K key) {
        if (key == null) throw new NullPointerException("key == null");
        return mMap.get(key);
    }

    public final synchronized V put(K key, V value) {
        if (key == null || value == null) throw new NullPointerException("key == null || value == null");
        V previous = mMap.put(key, value);
        trimToSize(mMaxSize);
        return previous;
    }

    public final synchronized V remove(K key) {
        if (key == null) throw new NullPointerException("key == null");
        return mMap.remove(key);
    }

    public synchronized void resize(int maxSize) {
        if (maxSize <= 0) throw new IllegalArgumentException("maxSize <= 0");
        mMaxSize = maxSize;
        trimToSize(maxSize);
    }

    public final synchronized void evictAll() {
        mMap.clear();
    }

    public final synchronized int size() {
        return mMap.size();
    }

    private void trimToSize(int maxSize) {
        Iterator<Map.Entry<K, V>> it = mMap.entrySet().iterator();
        while (mMap.size() > maxSize && it.hasNext()) {
            it.next();
            it.remove();
        }
    }
}
