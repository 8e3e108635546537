// Replacement for androidx.core's OnApplyWindowInsetsListener; n() is onApplyWindowInsets.
package androidx.core.view;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    q0_2 n(View view, q0_2 insets);
}
