// Replacement for androidx.core's WindowInsetsCompat.Impl (shrunk name "n0_2"): f(types) gives the
// insets of those types (1 status bars, 2 navigation bars, 4 caption bar, 8 keyboard).
package androidx.core.view;

import android.graphics.Insets;
import android.view.WindowInsets;

import androidx.core.graphics.e_2;

public final class n0_2 {
    final WindowInsets insets;

    n0_2(WindowInsets insets) {
        this.insets = insets;
    }

    public e_2 f(int typeMask) {
        Insets value = insets.getInsets(typeMask);
        return new e_2(value.left, value.top, value.right, value.bottom);
    }
}
