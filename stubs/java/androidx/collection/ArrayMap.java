// Stand-in for AndroidX Collection (androidx.collection:collection): ArrayMap; only the members Glide calls (also as a java.util.Map).
package androidx.collection;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/** A SimpleArrayMap that is also a java.util.Map; its views read and remove by index. */
public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {

    public ArrayMap() {
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        for (Map.Entry<? extends K, ? extends V> e : map.entrySet()) put(e.getKey(), e.getValue());
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return new AbstractSet<Entry<K, V>>() {
            @Override public Iterator<Entry<K, V>> iterator() {
                return new IndexIterator<Entry<K, V>>() {
                    @Override Entry<K, V> at(int i) {
                        final int index = i;
                        return new AbstractMap.SimpleEntry<K, V>(keyAt(index), valueAt(index)) {
                            @Override public V setValue(V value) {
                                super.setValue(value);
                                return setValueAt(index, value);
                            }
                        };
                    }
                };
            }

            @Override public int size() { return ArrayMap.this.size(); }
        };
    }

    @Override
    public Set<K> keySet() {
        return new AbstractSet<K>() {
            @Override public Iterator<K> iterator() {
                return new IndexIterator<K>() {
                    @Override K at(int i) { return keyAt(i); }
                };
            }

            @Override public int size() { return ArrayMap.this.size(); }

            @Override public boolean contains(Object o) { return containsKey(o); }
        };
    }

    @Override
    public Collection<V> values() {
        return new AbstractCollection<V>() {
            @Override public Iterator<V> iterator() {
                return new IndexIterator<V>() {
                    @Override V at(int i) { return valueAt(i); }
                };
            }

            @Override public int size() { return ArrayMap.this.size(); }
        };
    }

    private abstract class IndexIterator<T> implements Iterator<T> {
        private int mNext;
        private boolean mCanRemove;

        abstract T at(int index);

        @Override public boolean hasNext() { return mNext < size(); }

        @Override public T next() {
            if (!hasNext()) throw new NoSuchElementException();
            mCanRemove = true;
            return at(mNext++);
        }

        @Override public void remove() {
            if (!mCanRemove) throw new IllegalStateException();
            mCanRemove = false;
            removeAt(--mNext);
        }
    }
}
