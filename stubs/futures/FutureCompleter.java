// Plain type for concurrent-futures' CallbackToFutureAdapter.Completer: TaskCallback only passes one along.
package futures;

public final class FutureCompleter {
}
