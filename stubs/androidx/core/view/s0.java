// Replacement for androidx.core's WindowInsetsControllerCompat.Impl26 (shrunk name "s0").
package androidx.core.view;

import android.view.View;
import android.view.Window;

public class s0 extends WindowInsetsControllerCompat.Impl {
    final Window window;

    public s0(Window window, d keyboard) {
        this.window = window;
    }

    @Override
    public void setLightStatusBars(boolean light) {
        // The library also adjusts the window's translucent-status and bar-background flags when
        // light.
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
