// Replacement for androidx.core's ContextCompat colour helper (shrunk name "b_2"): a() is getColor.
package androidx.core.content;

import android.content.Context;

public final class b_2 {
    public static int a(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
