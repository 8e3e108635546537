// Replacement for Material's SnackbarManager.SnackbarRecord (shrunk name "l_2"): a the callback, b
// the duration. The record also holds its callback strongly, so a snackbar that is shown or waiting
// is not collected before the manager dismisses it.
package com.google.android.material.snackbar;

import java.lang.ref.WeakReference;

public class l_2 {
    public final WeakReference<f_2> a;
    public int b;
    private final f_2 callback;

    public l_2(int duration, f_2 callback) {
        a = new WeakReference<>(callback);
        b = duration;
        this.callback = callback;
    }
}
