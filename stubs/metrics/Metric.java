// Plain type for Firebase Perf's PerfMetric message: only the members TaskRunnable calls.
package metrics;

public final class Metric {
    private GaugeData gauge;
    private TraceData trace;
    private NetworkRequestData networkRequest;

    public static MetricBuilder newBuilder() {
        return new MetricBuilder(new Metric());
    }

    /**
     * Stores null as well, where the generated protobuf setter throws on null.
     */
    public static void setGauge(Metric metric, GaugeData gauge) {
        metric.gauge = gauge;
    }

    public static void setTrace(Metric metric, TraceData trace) {
        metric.trace = trace;
    }

    public static void setNetworkRequest(Metric metric, NetworkRequestData networkRequest) {
        metric.networkRequest = networkRequest;
    }
}
