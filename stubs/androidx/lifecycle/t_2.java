// Replacement for androidx.lifecycle's MutableLiveData (shrunk name "t_2"): field e holds the value
// (k while none is set), d(value) sets it on the main thread and tells the active observers.
package androidx.lifecycle;

import android.os.Looper;

import androidx.arch.core.internal.SafeIterableMap;

import java.util.ArrayList;

public class t_2 {
    /** The "no value set" marker. */
    public static final Object k = new Object();
    public final SafeIterableMap b = new SafeIterableMap();
    public volatile Object e = k;
    private int version = -1;

    /** Starts with no value. */
    public t_2(int unused) {
    }

    /** assertMainThread */
    public static void a(String methodName) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke " + methodName + " on a background thread");
        }
    }

    /** setValue */
    public void d(Object value) {
        a("setValue");
        version++;
        e = value;
        for (Object wrapper : new ArrayList<>(b.values())) {
            dispatch((s_2) wrapper);
        }
    }

    void dispatch(s_2 wrapper) {
        if (!wrapper.active || e == k) {
            return;
        }
        if (!wrapper.shouldBeActive()) {
            wrapper.activeStateChanged(false);
            return;
        }
        if (wrapper.lastVersion >= version) {
            return;
        }
        wrapper.lastVersion = version;
        wrapper.observer.onChanged(e);
    }
}
