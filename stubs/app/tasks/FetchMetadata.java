// Plain type for Firebase Remote Config's fetch metadata store: only the members TaskCallback calls.
package app.tasks;

import android.content.SharedPreferences;

import java.util.Date;

public final class FetchMetadata {
    public static final Date NO_BACKOFF_TIME = new Date(-1L);

    public final Object lock = new Object();
    public final SharedPreferences preferences;

    private int backoffCount;
    private Date backoffEndTime = NO_BACKOFF_TIME;

    public FetchMetadata(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void markThrottled() {
    }

    public void markFailed() {
    }

    /**
     * The values are kept only in fields here, where Firebase's metadata client saves the backoff
     * to shared preferences.
     */
    public void setBackoff(int backoffCount, Date backoffEndTime) {
        this.backoffCount = backoffCount;
        this.backoffEndTime = backoffEndTime;
    }
}
