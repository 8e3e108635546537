// Plain type for Firebase Perf's PerfMetric builder: only the members TaskRunnable calls.
package metrics;

public final class MetricBuilder {
    public final Object instance;

    public MetricBuilder(Object instance) {
        this.instance = instance;
    }

    public void prepare() {
    }
}
