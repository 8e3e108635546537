// Replacement for androidx.core's WindowInsetsControllerCompat.Impl23 (shrunk name "r0_2").
package androidx.core.view;

import android.view.Window;

public final class r0_2 extends s0 {
    public r0_2(Window window, d keyboard) {
        super(window, keyboard);
    }
}
