// Replacement for androidx.core's WindowInsetsCompat: getInsets(types) gives the insets of those
// types (1 status bars, 2 navigation bars, 4 caption bar, 8 keyboard).
package androidx.core.view;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public final class WindowInsetsCompat {
    private final WindowInsets insets;

    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public Insets getInsets(int typeMask) {
        android.graphics.Insets value = insets.getInsets(typeMask);
        return new Insets(value.left, value.top, value.right, value.bottom);
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }
}
