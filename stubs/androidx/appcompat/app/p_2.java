// Replacement for androidx.appcompat's AppCompatDelegate base (shrunk name "p_2"): z is the default
// night mode (-1 follow system, 1 no, 2 yes); live delegates apply it to their activity.
package androidx.appcompat.app;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class p_2 {
    public static int z = -1;
    static final ArrayList<WeakReference<D>> live = new ArrayList<>();
}
