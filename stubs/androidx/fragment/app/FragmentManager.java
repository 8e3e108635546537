// Replacement for androidx.fragment's FragmentManager: adds fragments, makes
// their views (into their container, or into the dialog of a DialogFragment) and brings them to the
// host's state.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public class FragmentManager {
    final FragmentActivity host;
    final ArrayList<Fragment> added = new ArrayList<>();

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    /**
     * The library has no such public method; it adds through transactions and runs attach and
     * create callbacks, which this stub skips.
     */
    public void add(Fragment fragment, ViewGroup container, String tag) {
        fragment.host = host;
        fragment.fragmentManager = this;
        added.add(fragment);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).createDialog(host.getLayoutInflater());
        } else {
            fragment.mView = fragment.onCreateView(host.getLayoutInflater(), container, null);
            if (fragment.mView != null && container != null) {
                container.addView(fragment.mView);
            }
        }
        Lifecycle.State state = host.mLifecycleRegistry.mState;
        if (state.isAtLeast(Lifecycle.State.STARTED)) {
            start(fragment);
        }
        if (state.isAtLeast(Lifecycle.State.RESUMED)) {
            fragment.onResume();
        }
    }

    public void remove(Fragment fragment) {
        if (!added.remove(fragment)) {
            return;
        }
        View view = fragment.mView;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Only onDestroy runs here; the library steps the fragment down through pause, stop and
        // view destruction first.
        fragment.onDestroy();
    }

    void dispatch(Lifecycle.State state) {
        for (Fragment fragment : new ArrayList<>(added)) {
            if (state == Lifecycle.State.STARTED) {
                start(fragment);
            } else if (state == Lifecycle.State.RESUMED) {
                fragment.onResume();
            } else if (state == Lifecycle.State.DESTROYED) {
                fragment.onDestroy();
            }
        }
        if (state == Lifecycle.State.DESTROYED) {
            added.clear();
        }
    }

    private static void start(Fragment fragment) {
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).showDialog();
        }
    }
}
