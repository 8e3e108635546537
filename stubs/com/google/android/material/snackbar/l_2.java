// Replacement for Material's SnackbarManager.SnackbarRecord (shrunk name "l_2"): a the callback, b
// the duration.
package com.google.android.material.snackbar;

import java.lang.ref.WeakReference;

public class l_2 {
    public final WeakReference<f_2> a;
    public int b;

    public l_2(int duration, f_2 callback) {
        a = new WeakReference<>(callback);
        b = duration;
    }
}
