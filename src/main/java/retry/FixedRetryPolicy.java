/*
 * A Volley retry policy whose timeout never grows. Each retry call counts one more attempt and
 * rethrows the error once the count passes maxRetries.
 */
package retry;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * Same timeout on every attempt, and at most maxRetries attempts after the first.
 */
public final class FixedRetryPolicy implements RetryPolicy {
    public final int timeoutMs;
    public final int maxRetries;
    public int retryCount;

    public FixedRetryPolicy(int timeoutMs, int maxRetries) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
    }

    @Override
    public int getCurrentTimeout() {
        return timeoutMs;
    }

    @Override
    public int getCurrentRetryCount() {
        return retryCount;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        // Example with maxRetries 2: the first two failures return normally, so Volley tries
        // again. The third failure makes retryCount 3 and rethrows. With maxRetries 0, the first
        // error fails at once.
        retryCount++;
        if (retryCount > maxRetries) {
            throw error;
        }
    }
}
