/*
 * Wraps AlertController.AlertParams. Callers fill in params, then call create, which makes a
 * dialog on the params' context, copies the params into its alert controller and carries over the
 * cancelable flag.
 */
package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

/**
 * Builds an alert dialog from the params callers fill in.
 */
public final class DialogBuilder {
    public final AlertController.AlertParams params;

    public DialogBuilder(Context context) {
        this.params = new AlertController.AlertParams(context);
    }

    public AlertDialog create() {
        AlertDialog dialog = new AlertDialog(params.mContext);
        params.apply(dialog.mAlert);
        dialog.setCancelable(params.mCancelable);
        return dialog;
    }
}
