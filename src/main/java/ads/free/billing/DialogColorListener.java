/*
 * Recolors the positive and negative buttons of an alert dialog once it is shown, picking dark or
 * light colors from the night-mode bits of the relevant context's configuration. Mode 0 serves the
 * custom-email activity and reaches the buttons through the AppCompat dialog's controller. Any
 * other mode serves the account adapter, using the adapter's context and the platform
 * AlertDialog's getButton. The colors are applied in onShow, after the dialog has built its
 * buttons.
 */
package ads.free.billing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalvonia.tempmail.R;
import com.zalvonia.tempmail.activity.CustomEmailActivity;

import ui.mail.AccountAdapter;

public final class DialogColorListener implements android.content.DialogInterface.OnShowListener {
    public final int mode;
    /**
     * context is cast according to mode, so the context and dialog passed in must be the types
     * that mode expects.
     */
    public final Object context;
    public final Dialog dialog;

    public DialogColorListener(Object context, Dialog dialog, int mode) {
        this.mode = mode;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int negativeColor;
        switch (this.mode) {
            case 0:
                CustomEmailActivity customEmailActivity = (CustomEmailActivity) context;
                // The button fields of the controller in mAlert are read directly, so dialog must
                // be an androidx AlertDialog in this mode.
                androidx.appcompat.app.AlertController controller = ((androidx.appcompat.app.AlertDialog) dialog).mAlert;
                TextView positive = controller.mButtonPositive;
                TextView negative = controller.mButtonNegative;
                // Night mode gets the dark dialog colors
                if ((customEmailActivity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                    positive.setTextColor(ContextCompat.getColor(customEmailActivity, R.color.dialogTextColorDark));
                    negative.setTextColor(ContextCompat.getColor(customEmailActivity, R.color.dialogButtonColorDark));
                    // Returning here keeps the light colors below from overwriting the dark ones.
                    return;
                }
                positive.setTextColor(ContextCompat.getColor(customEmailActivity, R.color.dialogTextColor));
                negative.setTextColor(ContextCompat.getColor(customEmailActivity, R.color.dialogButtonColor));
                return;
            default:
                AccountAdapter accountAdapter = (AccountAdapter) context;
                // In this mode dialog must be a platform android.app.AlertDialog, unlike mode 0.
                AlertDialog alertDialog = (AlertDialog) dialog;
                // The positive button gets the text color and the negative one the button color.
                TextView positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                TextView negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                // The night-mode check and the color lookups use the adapter's context, not the
                // dialog.
                Context adapterContext = accountAdapter.context;
                if ((adapterContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                    positiveButton.setTextColor(ContextCompat.getColor(adapterContext, R.color.dialogTextColorDark));
                    negativeColor = ContextCompat.getColor(adapterContext, R.color.dialogButtonColorDark);
                } else {
                    positiveButton.setTextColor(ContextCompat.getColor(adapterContext, R.color.dialogTextColor));
                    negativeColor = ContextCompat.getColor(adapterContext, R.color.dialogButtonColor);
                }
                // negativeColor carries the choice out of the if-else, so a single call colors the
                // negative button.
                negativeButton.setTextColor(negativeColor);
                return;
        }
    }
}
