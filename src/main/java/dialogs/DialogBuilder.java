package dialogs;

import android.content.Context;

import androidx.appcompat.app.e_2;
import androidx.appcompat.app.i_2;

/**
 * Builds an alert dialog from the params callers fill in.
 */
public final class DialogBuilder {
    public final e_2 params;

    public DialogBuilder(Context context) {
        this.params = new e_2(context);
    }

    public i_2 create() {
        i_2 dialog = new i_2(params.a);
        params.apply(dialog.D);
        dialog.setCancelable(params.l);
        return dialog;
    }
}
