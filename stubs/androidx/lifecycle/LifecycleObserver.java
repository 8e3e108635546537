// Replacement for androidx.lifecycle's LifecycleEventObserver: told of each state change.
package androidx.lifecycle;

public interface LifecycleObserver {
    void onStateChanged(Lifecycle.State state);
}
