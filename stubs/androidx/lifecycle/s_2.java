// Replacement for androidx.lifecycle's LiveData.ObserverWrapper (shrunk name "s_2").
package androidx.lifecycle;

public abstract class s_2 {
    public final t_2 liveData;
    public final Observer observer;
    public boolean active;
    public int lastVersion = -1;

    public s_2(t_2 liveData, Observer observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    public abstract boolean shouldBeActive();

    /** isAttachedTo */
    public boolean c(Object owner) {
        return false;
    }

    public void activeStateChanged(boolean newActive) {
        if (newActive == active) {
            return;
        }
        active = newActive;
        if (active) {
            liveData.dispatch(this);
        }
    }
}
