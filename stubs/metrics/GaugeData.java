// Plain type for Firebase Perf's gauge metric: TaskRunnable only passes one along.
package metrics;

public final class GaugeData {
}
