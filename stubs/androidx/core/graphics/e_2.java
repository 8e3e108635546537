// Replacement for androidx.core's Insets (shrunk name "e_2"): a left, b top, c right, d_2 bottom.
package androidx.core.graphics;

public final class e_2 {
    public final int a;
    public final int b;
    public final int c;
    public final int d_2;

    public e_2(int left, int top, int right, int bottom) {
        a = left;
        b = top;
        c = right;
        d_2 = bottom;
    }
}
