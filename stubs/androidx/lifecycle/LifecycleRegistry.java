// Replacement for androidx.lifecycle's LifecycleRegistry: holds the owner's state and tells its
// observers when it moves.
package androidx.lifecycle;

import java.util.ArrayList;

public class LifecycleRegistry extends Lifecycle {
    public Lifecycle.State mState = Lifecycle.State.INITIALIZED;
    private final ArrayList<LifecycleObserver> observers = new ArrayList<>();

    /** The observer learns the current state at once. */
    public void addObserver(LifecycleObserver observer) {
        if (mState == Lifecycle.State.DESTROYED || observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        observer.onStateChanged(mState);
    }

    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    public void moveTo(Lifecycle.State state) {
        if (mState == state) {
            return;
        }
        mState = state;
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            observer.onStateChanged(state);
        }
        if (state == Lifecycle.State.DESTROYED) {
            observers.clear();
        }
    }
}
