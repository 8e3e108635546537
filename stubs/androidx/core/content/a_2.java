// Replacement for androidx.core's ContextCompat drawable helper (shrunk name "a_2"): b() is
// getDrawable.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class a_2 {
    public static Drawable b(Context context, int id) {
        return context.getDrawable(id);
    }
}
