// Replacement for androidx.fragment's DialogFragment: its view goes into a Dialog shown while the
// host is started; dismissInternal() dismisses it.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

public class DialogFragment extends Fragment {
    public boolean mCancelable = true;
    public Dialog mDialog;
    public boolean mDismissed;
    public boolean mShownByMe;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext());
    }

    void createDialog(LayoutInflater inflater) {
        mDialog = onCreateDialog(null);
        mView = onCreateView(inflater, null, null);
        if (mView != null) {
            mDialog.setContentView(mView);
        }
        mDialog.setCancelable(mCancelable);
        mDialog.setOnDismissListener(dialog -> dismissInternal(true, true));
    }

    void showDialog() {
        if (mDialog != null && !mDismissed && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        mShownByMe = false;
        if (mDialog != null && !fromOnDismiss) {
            mDialog.dismiss();
        }
        // Removal happens at once here; the library removes the fragment through a committed
        // transaction.
        if (fragmentManager != null) {
            fragmentManager.remove(this);
        }
    }
}
