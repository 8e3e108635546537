// Stand-in for androidx.collection's ArrayMap/SimpleArrayMap: a small map kept in two parallel lists, whose public
// field "size" always equals the entry count.
package util;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

public class CompactMap<K, V> extends AbstractMap<K, V> {
    /** Number of entries; kept equal to size(). */
    public int size;

    private final ArrayList<K> keys = new ArrayList<>();
    private final ArrayList<V> values = new ArrayList<>();

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean containsKey(Object key) {
        return keys.indexOf(key) >= 0;
    }

    @Override
    public V get(Object key) {
        int index = keys.indexOf(key);
        return index >= 0 ? values.get(index) : null;
    }

    @Override
    public V put(K key, V value) {
        int index = keys.indexOf(key);
        if (index >= 0) {
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        size = keys.size();
        return null;
    }

    @Override
    public V remove(Object key) {
        int index = keys.indexOf(key);
        return index >= 0 ? removeAt(index) : null;
    }

    @Override
    public void clear() {
        keys.clear();
        values.clear();
        size = 0;
    }

    private V removeAt(int index) {
        keys.remove(index);
        V old = values.remove(index);
        size = keys.size();
        return old;
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return new AbstractSet<Entry<K, V>>() {
            @Override
            public int size() {
                return size;
            }

            @Override
            public Iterator<Entry<K, V>> iterator() {
                return new Iterator<Entry<K, V>>() {
                    private int next;
                    private int last = -1;

                    @Override
                    public boolean hasNext() {
                        return next < keys.size();
                    }

                    @Override
                    public Entry<K, V> next() {
                        if (!hasNext()) {
                            throw new NoSuchElementException();
                        }
                        last = next++;
                        return new MapEntry(keys.get(last), values.get(last));
                    }

                    @Override
                    public void remove() {
                        if (last < 0) {
                            throw new IllegalStateException();
                        }
                        removeAt(last);
                        next = last;
                        last = -1;
                    }
                };
            }
        };
    }

    /** An entry whose setValue writes through to the map. */
    private final class MapEntry extends SimpleEntry<K, V> {
        private static final long serialVersionUID = 1L;

        MapEntry(K key, V value) {
            super(key, value);
        }

        @Override
        public V setValue(V value) {
            super.setValue(value);
            return put(getKey(), value);
        }
    }
}
