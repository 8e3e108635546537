// Replacement for androidx.appcompat's AlertDialog; mAlert is its controller.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class AlertDialog extends Dialog {
    public final AlertController mAlert;

    public AlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAlert = new AlertController(context, this);
        // Set in the constructor here; the library installs its content in onCreate.
        setContentView(mAlert.root);
    }
}
