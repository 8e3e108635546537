// Plain type for Firebase Perf's network request metric: TaskRunnable only passes one along.
package metrics;

public final class NetworkRequestData {
}
