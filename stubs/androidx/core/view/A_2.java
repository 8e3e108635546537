// Replacement for androidx.core's ViewCompat insets helper (shrunk name "A_2"): u() is
// setOnApplyWindowInsetsListener.
package androidx.core.view;

import android.view.View;

public final class A_2 {
    public static void u(View view, OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener == null ? null
                : (v, insets) -> listener.n(v, new q0_2(insets)).toWindowInsets());
    }
}
