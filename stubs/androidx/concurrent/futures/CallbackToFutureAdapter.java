// Plain type for concurrent-futures' CallbackToFutureAdapter: only the Resolver TaskCallback implements.
package androidx.concurrent.futures;

public final class CallbackToFutureAdapter {
    private CallbackToFutureAdapter() {
    }

    public interface Resolver {
        Object d(futures.FutureCompleter completer);
    }
}
