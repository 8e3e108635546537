// Replacement for androidx.appcompat's AlertController.AlertParams (shrunk name "e_2"): c icon, e
// title, g message, h/i positive text and listener, j/k negative text and listener, l cancelable,
// p custom view.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class e_2 {
    public final Context a;
    public int c;
    public CharSequence e;
    public CharSequence g;
    public CharSequence h;
    public DialogInterface.OnClickListener i;
    public CharSequence j;
    public DialogInterface.OnClickListener k;
    public boolean l = true;
    public View p;

    public e_2(Context context) {
        a = context;
    }

    /** apply: hands the params to the dialog's controller. */
    public void apply(h_2 controller) {
        controller.setIcon(c);
        controller.setTitle(e);
        controller.setMessage(g);
        controller.setView(p);
        controller.setButton(controller.k, h, i, DialogInterface.BUTTON_POSITIVE);
        controller.setButton(controller.o, j, k, DialogInterface.BUTTON_NEGATIVE);
    }
}
