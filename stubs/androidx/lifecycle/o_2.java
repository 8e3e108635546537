// Replacement for androidx.lifecycle's LifecycleRegistry (shrunk name "o_2"): holds the owner's
// state (field c) and tells its observers when it moves.
package androidx.lifecycle;

import java.util.ArrayList;

public class o_2 {
    public k_2 c = k_2.INITIALIZED;
    private final ArrayList<LifecycleObserver> observers = new ArrayList<>();

    /** addObserver: the observer learns the current state at once. */
    public void a(LifecycleObserver observer) {
        if (c == k_2.DESTROYED || observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        observer.onStateChanged(c);
    }

    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    public void moveTo(k_2 state) {
        if (c == state) {
            return;
        }
        c = state;
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            observer.onStateChanged(state);
        }
        if (state == k_2.DESTROYED) {
            observers.clear();
        }
    }
}
