// Replacement for androidx.core's ViewCompat (shrunk name "L_2"): a is its view-to-animator map.
package androidx.core.view;

import java.util.WeakHashMap;

public final class L_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
