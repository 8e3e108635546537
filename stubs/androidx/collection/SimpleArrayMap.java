// Stand-in for androidx.collection's SimpleArrayMap: an insertion-ordered map whose public field
// mSize follows the entry count through put, remove and clear.
package androidx.collection;

import java.util.LinkedHashMap;

public class SimpleArrayMap<K, V> extends LinkedHashMap<K, V> {
    public int mSize;

    @Override
    public V put(K key, V value) {
        V old = super.put(key, value);
        mSize = size();
        return old;
    }

    @Override
    public V remove(Object key) {
        V old = super.remove(key);
        mSize = size();
        return old;
    }

    @Override
    public void clear() {
        super.clear();
        mSize = 0;
    }
}
