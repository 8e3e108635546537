// Plain type for Firebase Perf's trace metric: TaskRunnable only passes one along.
package metrics;

public final class TraceData {
}
