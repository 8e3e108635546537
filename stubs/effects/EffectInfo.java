// Plain type for androidx fragment's special-effects info: only the member TaskRunnable calls.
package effects;

public interface EffectInfo {
    void complete();
}
