// Plain type for androidx core's CancellationSignal: only the OnCancelListener TaskCallback implements.
package androidx.core.os;

public final class CancellationSignal {
    private CancellationSignal() {
    }

    public interface OnCancelListener {
        void b();
    }
}
