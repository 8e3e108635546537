package ads.free.billing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalvonia.tempmail.R;
import com.zalvonia.tempmail.activity.CustomEmailActivity;

import ui.mail.AccountAdapter;

/**
 * Recolors dialog text for the current night mode once the dialog is shown. The mode fixes both
 * the owner type and the dialog class.
 */
public final class DialogColorListener implements android.content.DialogInterface.OnShowListener {
    public final int mode;
    public final Object context;
    public final Dialog dialog;

    public DialogColorListener(Object obj, Dialog dialog2, int i) {
        this.mode = i;
        this.context = obj;
        this.dialog = dialog2;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i;
        Dialog dialog2 = this.dialog;
        Object obj = this.context;
        switch (this.mode) {
            // Mode 0 expects a CustomEmailActivity and an appcompat dialog; any other types fail
            // the casts.
            case 0:
                CustomEmailActivity customEmailActivity = (CustomEmailActivity) obj;
                androidx.appcompat.app.h_2 controller = ((androidx.appcompat.app.i_2) dialog2).D;
                TextView textView = controller.k;
                TextView textView2 = controller.o;
                // Night mode gets the dark dialog colors
                if ((customEmailActivity.getResources().getConfiguration().uiMode & 48) == 32) {
                    textView.setTextColor(ContextCompat.getColor(customEmailActivity, R.color.dialogTextColorDark));
                    textView2.setTextColor(ContextCompat.getColor(customEmailActivity, R.color.dialogButtonColorDark));
                    return;
                }
                textView.setTextColor(ContextCompat.getColor(customEmailActivity, R.color.dialogTextColor));
                textView2.setTextColor(ContextCompat.getColor(customEmailActivity, R.color.dialogButtonColor));
                return;
            // Other modes expect an AccountAdapter and a framework AlertDialog.
            default:
                AccountAdapter accountAdapter = (AccountAdapter) obj;
                AlertDialog alertDialog = (AlertDialog) dialog2;
                // -1 and -2 are the positive and negative buttons. The positive one gets the text
                // color and the negative one the button color.
                TextView button = alertDialog.getButton(-1);
                TextView button2 = alertDialog.getButton(-2);
                Context context2 = accountAdapter.context;
                // 48 masks the night bits of uiMode, and 32 means night is on.
                if ((context2.getResources().getConfiguration().uiMode & 48) == 32) {
                    button.setTextColor(ContextCompat.getColor(context2, R.color.dialogTextColorDark));
                    i = ContextCompat.getColor(context2, R.color.dialogButtonColorDark);
                } else {
                    button.setTextColor(ContextCompat.getColor(context2, R.color.dialogTextColor));
                    i = ContextCompat.getColor(context2, R.color.dialogButtonColor);
                }
                button2.setTextColor(i);
                return;
        }
    }
}
