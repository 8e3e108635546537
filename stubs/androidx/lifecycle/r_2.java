// Replacement for androidx.lifecycle's LiveData.LifecycleBoundObserver (shrunk name "r_2"): active
// while its owner is at least started, removed when the owner is destroyed.
package androidx.lifecycle;

public class r_2 extends s_2 implements LifecycleObserver {
    public final LifecycleOwner owner;

    public r_2(t_2 liveData, LifecycleOwner owner, Observer observer) {
        super(liveData, observer);
        this.owner = owner;
    }

    @Override
    public boolean shouldBeActive() {
        return owner.getLifecycle().c.isAtLeast(k_2.STARTED);
    }

    @Override
    public boolean c(Object owner) {
        return this.owner == owner;
    }

    @Override
    public void onStateChanged(k_2 state) {
        if (state == k_2.DESTROYED) {
            liveData.b.remove(observer);
            return;
        }
        activeStateChanged(shouldBeActive());
    }
}
