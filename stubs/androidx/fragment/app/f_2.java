// Plain type for androidx.fragment's animation effect info (shrunk name "f_2").
package androidx.fragment.app;

public class f_2 implements effects.EffectInfo {
    public boolean completed;

    @Override
    public void complete() {
        completed = true;
    }
}
