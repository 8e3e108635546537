// Plain type for Firebase Remote Config's fetch handler: only the members TaskCallback calls.
package app.tasks;

import java.util.HashMap;

public final class FetchHandler {
    public final FetchMetadata metadata;

    public FetchHandler(FetchMetadata metadata) {
        this.metadata = metadata;
    }

    public Object fetch(com.google.android.gms.tasks.k_2 task, long minimumFetchIntervalInSeconds, HashMap customHeaders) {
        return null;
    }
}
