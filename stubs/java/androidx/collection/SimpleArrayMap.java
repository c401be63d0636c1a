// Stand-in for AndroidX Collection (androidx.collection:collection): SimpleArrayMap; only the members Glide and utilcode call.
package androidx.collection;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

/**
 * A map kept as two parallel lists in insertion order, with access by index. Every change goes
 * through put / setValueAt / removeAt / clear so subclasses see it.
 */
public class SimpleArrayMap<K, V> {
    /**
     * Unlike the real SimpleArrayMap, which keeps entries ordered by key hash code and finds them
     * by binary search, entries here stay in insertion order and lookups scan linearly, so
     * keyAt(i) and valueAt(i) can return a different entry for the same index.
     */
    final ArrayList<K> mKeys = new ArrayList<>();
    final ArrayList<V> mValues = new ArrayList<>();

    public SimpleArrayMap() {
    }

    public int indexOfKey(Object key) {
        for (int i = 0; i < mKeys.size(); i++) {
            if (Objects.equals(mKeys.get(i), key)) return i;
        }
        return -1;
    }

    public int size() {
        return mKeys.size();
    }

    public boolean isEmpty() {
        return mKeys.isEmpty();
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return mValues.contains(value);
    }

    public V get(Object key) {
        int i = indexOfKey(key);
        return i >= 0 ? mValues.get(i) : null;
    }

    public K keyAt(int index) {
        return mKeys.get(index);
    }

    public V valueAt(int index) {
        return mValues.get(index);
    }

    public V setValueAt(int index, V value) {
        return mValues.set(index, value);
    }

    public V put(K key, V value) {
        int i = indexOfKey(key);
        if (i >= 0) return mValues.set(i, value);
        mKeys.add(key);
        mValues.add(value);
        return null;
    }

    public void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
        for (int i = 0; i < map.size(); i++) put(map.keyAt(i), map.valueAt(i));
    }

    public V remove(Object key) {
        int i = indexOfKey(key);
        return i >= 0 ? removeAt(i) : null;
    }

    public V removeAt(int index) {
        mKeys.remove(index);
        return mValues.remove(index);
    }

    public void clear() {
        mKeys.clear();
        mValues.clear();
    }

    /** Equal to another SimpleArrayMap or Map with the same mappings. */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object instanceof SimpleArrayMap) {
            SimpleArrayMap<?, ?> other = (SimpleArrayMap<?, ?>) object;
            if (other.size() != size()) return false;
            for (int i = 0; i < size(); i++) {
                int j = other.indexOfKey(keyAt(i));
                if (j < 0 || !Objects.equals(valueAt(i), other.valueAt(j))) return false;
            }
            return true;
        }
        if (object instanceof Map) {
            Map<?, ?> other = (Map<?, ?>) object;
            if (other.size() != size()) return false;
            for (int i = 0; i < size(); i++) {
                if (!other.containsKey(keyAt(i)) || !Objects.equals(valueAt(i), other.get(keyAt(i)))) return false;
            }
            return true;
        }
        return false;
    }

    /** Same as java.util.Map's: the sum over the entries of key hash xor value hash. */
    @Override
    public int hashCode() {
        int result = 0;
        for (int i = 0; i < size(); i++) result += Objects.hashCode(keyAt(i)) ^ Objects.hashCode(valueAt(i));
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < size(); i++) {
            if (i > 0) sb.append(", ");
            sb.append(keyAt(i)).append('=').append(valueAt(i));
        }
        return sb.append('}').toString();
    }
}
