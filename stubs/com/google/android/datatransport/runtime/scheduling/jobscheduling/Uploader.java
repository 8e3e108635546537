// Plain type for datatransport's Uploader: only the fields and store methods TaskCallback calls.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public final class Uploader {

    /** Plain type for the client health metrics counter. */
    public interface MetricsStore {
        void recordDropped(long count, LogEventDropped.Reason reason, String logSource);
    }

    /** Plain type for the event store. */
    public interface EventStore {
        void recordSuccess(Iterable events);
    }

    public final MetricsStore metricsStore;
    public final EventStore eventStore;

    public Uploader(MetricsStore metricsStore, EventStore eventStore) {
        this.metricsStore = metricsStore;
        this.eventStore = eventStore;
    }
}
