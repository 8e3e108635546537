// Plain type for Firebase Perf's transport manager: only the member TaskRunnable calls.
package transport;

import metrics.MetricBuilder;
import metrics.ProcessState;

public final class MetricTransport {
    public void dispatch(MetricBuilder builder, ProcessState state) {
    }
}
