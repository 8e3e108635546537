// Replacement for androidx.arch.core's SafeIterableMap: an insertion-ordered map whose n() is
// putIfAbsent.
package androidx.arch.core.internal;

import java.util.LinkedHashMap;

public class SafeIterableMap extends LinkedHashMap<Object, Object> {
    /** putIfAbsent: returns the value already there, else stores this one and returns null. */
    public Object n(Object key, Object value) {
        return putIfAbsent(key, value);
    }
}
