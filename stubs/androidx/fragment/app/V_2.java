// Plain type for androidx.fragment's SpecialEffectsController.Operation (shrunk name "V_2"): the
// members TaskRunnable and TaskCallback read.
package androidx.fragment.app;

public class V_2 {
    /** The final state. */
    public int a;
    public Fragment c;
}
