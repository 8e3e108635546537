// Replacement for androidx.core's ViewCompat insets helper (shrunk name "y_2"): c() is
// requestApplyInsets.
package androidx.core.view;

import android.view.View;

public final class y_2 {
    public static void c(View view) {
        view.requestApplyInsets();
    }
}
