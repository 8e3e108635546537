// Replacement for androidx.fragment's Fragment, under the shrunk member names the app calls.
// FragmentManager (K_2) makes its view and calls G() when the host resumes and C() when it is
// destroyed.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    public FragmentActivity host;
    public K_2 fragmentManager;
    /** The fragment's view (mView). */
    public View e0;
    /** Set by G() and C() (mCalled). */
    public boolean c0_3;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onResume */
    public void G() {
        c0_3 = true;
    }

    /** onDestroy */
    public void C() {
        c0_3 = true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** getActivity */
    public final FragmentActivity j() {
        return host;
    }

    /** getContext */
    public final Context l() {
        return host;
    }

    /** requireActivity */
    public final FragmentActivity N() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    /** requireContext */
    public final Context O() {
        return N();
    }

    /** getResources */
    public final Resources o() {
        return O().getResources();
    }

    public final String getString(int resId) {
        return O().getString(resId);
    }

    public void startActivity(Intent intent) {
        N().startActivity(intent);
    }

    /** startActivity */
    public final void U(Intent intent) {
        startActivity(intent);
    }
}
