// Replacement for androidx.core's WindowInsetsControllerCompat: Impl is the base of its per-version
// controllers.
package androidx.core.view;

public final class WindowInsetsControllerCompat {
    public abstract static class Impl {
        public abstract void setLightStatusBars(boolean light);
    }
}
