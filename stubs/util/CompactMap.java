// Stand-in for androidx.collection's SimpleArrayMap: an insertion-ordered map whose public field "size"
// follows the entry count through put, remove and clear.
package util;

import java.util.LinkedHashMap;

public class CompactMap<K, V> extends LinkedHashMap<K, V> {
    public int size;

    @Override
    public V put(K key, V value) {
        V old = super.put(key, value);
        size = size();
        return old;
    }

    @Override
    public V remove(Object key) {
        V old = super.remove(key);
        size = size();
        return old;
    }

    @Override
    public void clear() {
        super.clear();
        size = 0;
    }
}
