// Replacement for androidx.arch.core's SafeIterableMap: an insertion-ordered map; putIfAbsent
// returns the value already there, else stores the new one and returns null.
package androidx.arch.core.internal;

import java.util.LinkedHashMap;

public class SafeIterableMap extends LinkedHashMap<Object, Object> {
}
