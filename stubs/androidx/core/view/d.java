// Replacement for androidx.core's SoftwareKeyboardControllerCompat (shrunk name "d"): wraps the view
// the window insets controller works for.
package androidx.core.view;

import android.view.View;

public final class d {
    public final View view;

    public d(View view) {
        this.view = view;
    }
}
