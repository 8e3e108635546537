// Replacement for androidx.fragment's BackStackRecord: a transaction whose
// commit runs its add operations on the main thread's next turn, as the real one does.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;

public class BackStackRecord {
    final FragmentManager fragmentManager;
    public boolean mReorderingAllowed;
    private final ArrayList<Object[]> ops = new ArrayList<>();

    public BackStackRecord(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Container 0 means no container (a dialog fragment). */
    public void doAddOp(int containerViewId, Fragment fragment, String tag, int command) {
        ops.add(new Object[] {containerViewId, fragment, tag});
    }

    public int commitInternal(boolean allowStateLoss) {
        new Handler(Looper.getMainLooper()).post(this::run);
        return -1;
    }

    private void run() {
        for (Object[] op : ops) {
            int containerId = (Integer) op[0];
            ViewGroup container = containerId == 0 ? null : fragmentManager.host.findViewById(containerId);
            fragmentManager.add((Fragment) op[1], container, (String) op[2]);
        }
    }
}
