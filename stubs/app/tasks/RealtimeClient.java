// Plain type for Firebase Remote Config's realtime (streaming) client: only the members TaskCallback calls.
package app.tasks;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;

public final class RealtimeClient {

    /** Plain type for the handler that reads the open realtime stream. */
    public static final class StreamHandler {
        public void listen() {
        }
    }

    public final FetchMetadata retryMetadata;
    public HttpURLConnection connection;
    public int retriesRemaining;
    public StreamHandler streamHandler;
    public boolean inBackground;

    private boolean connectionActive;

    public RealtimeClient(FetchMetadata retryMetadata) {
        this.retryMetadata = retryMetadata;
    }

    public StreamHandler openStream(HttpURLConnection connection) {
        return new StreamHandler();
    }

    public void onBackgroundFailure() {
    }

    public void closeStreams(InputStream inputStream, InputStream errorStream) {
    }

    public void setConnectionActive(boolean active) {
        this.connectionActive = active;
    }

    /**
     * Always false in this stub, so no status code counts as retryable. Firebase's realtime client
     * retries on timeout, too-many-requests, bad-gateway, unavailable and gateway-timeout
     * statuses.
     */
    public static boolean isRetryable(int statusCode) {
        return false;
    }

    public void recordFailedConnection(Date time) {
    }

    public static String readErrorMessage(InputStream errorStream) {
        return null;
    }

    public void propagateError(com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException error) {
    }

    public void retryConnection() {
    }
}
