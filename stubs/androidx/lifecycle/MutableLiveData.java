// Replacement for androidx.lifecycle's MutableLiveData: mData holds the value (NOT_SET while none is
// set), setValue sets it on the main thread and tells the active observers.
package androidx.lifecycle;

import android.os.Looper;

import androidx.arch.core.internal.SafeIterableMap;

import java.util.ArrayList;

public class MutableLiveData {
    /** The "no value set" marker. */
    public static final Object NOT_SET = new Object();
    public final SafeIterableMap mObservers = new SafeIterableMap();
    public volatile Object mData = NOT_SET;
    private int version = -1;

    public static void assertMainThread(String methodName) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke " + methodName + " on a background thread");
        }
    }

    public void setValue(Object value) {
        assertMainThread("setValue");
        version++;
        mData = value;
        for (Object wrapper : new ArrayList<>(mObservers.values())) {
            dispatch((ObserverWrapper) wrapper);
        }
    }

    void dispatch(ObserverWrapper wrapper) {
        if (!wrapper.active || mData == NOT_SET) {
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
        wrapper.observer.onChanged(mData);
    }
}
