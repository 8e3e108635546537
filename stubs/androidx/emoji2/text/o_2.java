// Plain type for emoji2's font-request initializer: only the context field TaskRunnable reads.
package androidx.emoji2.text;

public final class o_2 {
    public final Object a;

    public o_2(Object a) {
        this.a = a;
    }
}
