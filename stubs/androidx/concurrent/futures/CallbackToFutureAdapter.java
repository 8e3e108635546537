// Plain type for concurrent-futures' CallbackToFutureAdapter: only the Resolver TaskCallback
// implements and the Completer it passes along.
package androidx.concurrent.futures;

public final class CallbackToFutureAdapter {
    private CallbackToFutureAdapter() {
    }

    public static final class Completer {
    }

    public interface Resolver {
        Object attachCompleter(Completer completer);
    }
}
