// Plain type for androidx.fragment's special-effects controller (shrunk name "j_2"): its container.
package androidx.fragment.app;

import android.view.ViewGroup;

public class j_2 {
    public ViewGroup a;
}
