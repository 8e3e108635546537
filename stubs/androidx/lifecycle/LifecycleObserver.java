// Replacement for androidx.lifecycle's LifecycleEventObserver: told of each state change.
package androidx.lifecycle;

public interface LifecycleObserver {
    void onStateChanged(k_2 state);
}
