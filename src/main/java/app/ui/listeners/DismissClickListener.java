/*
 * Click handler that closes the dialog it was given at construction and reads no other state.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Every kind dismisses the dialog.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
