// Replacement for androidx.core's WindowInsetsCompat (shrunk name "q0_2"); a is its implementation.
package androidx.core.view;

import android.view.WindowInsets;

public final class q0_2 {
    public final n0_2 a;

    public q0_2(WindowInsets insets) {
        a = new n0_2(insets);
    }

    public WindowInsets toWindowInsets() {
        return a.insets;
    }
}
