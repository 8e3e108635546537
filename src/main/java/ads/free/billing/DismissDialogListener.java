/*
 * Closes the dialog it is attached to, whichever button was pressed.
 */
package ads.free.billing;

public final class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(android.content.DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
