// Replacement for Material's SnackbarManager.Callback (shrunk name "f_2") of one snackbar: the
// manager calls show() and dismiss(event), which act on the main thread.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;

public class f_2 {
    private final j_2 snackbar;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public f_2(j_2 snackbar) {
        this.snackbar = snackbar;
    }

    public void show() {
        handler.post(snackbar::showView);
    }

    public void dismiss(int event) {
        handler.post(snackbar::hideView);
    }
}
