// Replacement for androidx.lifecycle's LiveData.ObserverWrapper.
package androidx.lifecycle;

public abstract class ObserverWrapper {
    public final MutableLiveData liveData;
    public final Observer observer;
    public boolean active;
    public int lastVersion = -1;

    public ObserverWrapper(MutableLiveData liveData, Observer observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    public abstract boolean shouldBeActive();

    public boolean isAttachedTo(Object owner) {
        return false;
    }

    public void activeStateChanged(boolean newActive) {
        if (newActive == active) {
            return;
        }
        // The library also counts active observers here, calling LiveData's onActive or
        // onInactive.
        active = newActive;
        if (active) {
            liveData.dispatch(this);
        }
    }
}
