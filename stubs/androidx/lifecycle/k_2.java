// Replacement for androidx.lifecycle's Lifecycle.State (shrunk name "k_2").
package androidx.lifecycle;

public enum k_2 {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

    public boolean isAtLeast(k_2 state) {
        return compareTo(state) >= 0;
    }
}
