package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.zalvonia.tempmail.HomeActivity;
import com.zalvonia.tempmail.activity.DetailsActivity;

/**
 * Every kind ends in the same dialog.dismiss(). The kinds differ only in which defaultFlags field
 * is read before it.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        switch (this.kind) {
            case 0:
                int i = HomeActivity.defaultFlags;
                dialog.dismiss();
                return;
            case 1:
                int i2 = HomeActivity.defaultFlags;
                dialog.dismiss();
                return;
            case 2:
                int i3 = DetailsActivity.defaultFlags;
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
