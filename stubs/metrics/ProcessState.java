// Plain type for Firebase Perf's application process state: TaskRunnable only passes one along.
package metrics;

public final class ProcessState {
}
