// Replacement for androidx.fragment's DialogFragment (shrunk name "n_2"): its view goes into a
// Dialog shown while the host is started. Fields: z0 cancelable, E0_3 the dialog, G0 dismissed,
// H0 shown by me; V() dismisses it.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

public class n_2 extends Fragment {
    public boolean z0 = true;
    public Dialog E0_3;
    public boolean G0;
    public boolean H0;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(O());
    }

    void createDialog(LayoutInflater inflater) {
        E0_3 = onCreateDialog(null);
        e0 = onCreateView(inflater, null, null);
        if (e0 != null) {
            E0_3.setContentView(e0);
        }
        E0_3.setCancelable(z0);
        E0_3.setOnDismissListener(dialog -> V(true, true));
    }

    void showDialog() {
        if (E0_3 != null && !G0 && !E0_3.isShowing()) {
            E0_3.show();
        }
    }

    /** dismissInternal */
    public void V(boolean allowStateLoss, boolean fromOnDismiss) {
        if (G0) {
            return;
        }
        G0 = true;
        H0 = false;
        if (E0_3 != null && !fromOnDismiss) {
            E0_3.dismiss();
        }
        if (fragmentManager != null) {
            fragmentManager.remove(this);
        }
    }
}
