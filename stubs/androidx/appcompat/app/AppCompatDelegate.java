// Replacement for androidx.appcompat's AppCompatDelegate: the default night mode, applied to every
// running AppCompat activity when it changes.
package androidx.appcompat.app;

import java.lang.ref.WeakReference;

public abstract class AppCompatDelegate extends p_2 {
    public static final int MODE_NIGHT_FOLLOW_SYSTEM = -1;
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;

    public static void setDefaultNightMode(int mode) {
        if (z == mode) {
            return;
        }
        z = mode;
        for (WeakReference<D> ref : live) {
            D delegate = ref.get();
            if (delegate != null) {
                delegate.applyDayNight();
            }
        }
    }

    public static int getDefaultNightMode() {
        return z;
    }
}
