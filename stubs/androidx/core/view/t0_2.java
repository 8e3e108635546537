// Replacement for androidx.core's WindowInsetsControllerCompat.Impl30 (shrunk name "t0_2"); i is
// the window.
package androidx.core.view;

import android.view.Window;
import android.view.WindowInsetsController;

public final class t0_2 extends WindowInsetsControllerCompat.Impl {
    private final WindowInsetsController controller;
    public Window i;

    /**
     * The keyboard argument is ignored here, unlike the library, which keeps it.
     */
    public t0_2(WindowInsetsController controller, d keyboard) {
        this.controller = controller;
    }

    @Override
    public void setLightStatusBars(boolean light) {
        controller.setSystemBarsAppearance(light ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
