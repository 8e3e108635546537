// Replacement for androidx.appcompat's ActionBar (shrunk name "a.a_2").
package a;

public abstract class a_2 {
    /** onDestroy */
    public void K() {
    }

    /** setDisplayHomeAsUpEnabled */
    public abstract void Y(boolean showHomeAsUp);

    /** show */
    public abstract void f0();
}
