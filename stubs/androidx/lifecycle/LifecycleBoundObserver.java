// Replacement for androidx.lifecycle's LiveData.LifecycleBoundObserver: active while its owner is at
// least started, removed when the owner is destroyed.
package androidx.lifecycle;

public class LifecycleBoundObserver extends ObserverWrapper implements LifecycleObserver {
    public final LifecycleOwner owner;

    public LifecycleBoundObserver(MutableLiveData liveData, LifecycleOwner owner, Observer observer) {
        super(liveData, observer);
        this.owner = owner;
    }

    @Override
    public boolean shouldBeActive() {
        return owner.getLifecycle().mState.isAtLeast(Lifecycle.State.STARTED);
    }

    @Override
    public boolean isAttachedTo(Object owner) {
        return this.owner == owner;
    }

    @Override
    public void onStateChanged(Lifecycle.State state) {
        if (state == Lifecycle.State.DESTROYED) {
            liveData.mObservers.remove(observer);
            return;
        }
        activeStateChanged(shouldBeActive());
    }
}
