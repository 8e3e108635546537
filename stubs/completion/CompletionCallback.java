// Plain type for kotlinx coroutines' completion handler that completes a future: only the constructor TaskCallback calls.
package completion;

public final class CompletionCallback {
    private final androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer;
    private final int kind;
    private final kotlinx.coroutines.Job job;

    public CompletionCallback(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer, int kind, kotlinx.coroutines.Job job) {
        this.completer = completer;
        this.kind = kind;
        this.job = job;
    }
}
