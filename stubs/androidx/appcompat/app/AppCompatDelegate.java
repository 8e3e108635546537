// Replacement for androidx.appcompat's AppCompatDelegate: the default night mode (-1 follow system,
// 1 no, 2 yes), applied to every running AppCompat activity when it changes.
package androidx.appcompat.app;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class AppCompatDelegate {
    public static final int MODE_NIGHT_FOLLOW_SYSTEM = -1;
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;

    public static int sDefaultNightMode = MODE_NIGHT_FOLLOW_SYSTEM;
    static final ArrayList<WeakReference<AppCompatDelegateImpl>> live = new ArrayList<>();

    public static void setDefaultNightMode(int mode) {
        if (sDefaultNightMode == mode) {
            return;
        }
        sDefaultNightMode = mode;
        for (WeakReference<AppCompatDelegateImpl> ref : live) {
            AppCompatDelegateImpl delegate = ref.get();
            if (delegate != null) {
                delegate.applyDayNight();
            }
        }
    }

    public static int getDefaultNightMode() {
        return sDefaultNightMode;
    }
}
