// Replacement for Volley's DefaultRetryPolicy: 2.5 s, one retry.
package com.android.volley;

public class DefaultRetryPolicy implements RetryPolicy {
    private int retries;

    @Override
    public int getCurrentTimeout() {
        // Fixed here, where Volley's default doubles the timeout after each retry.
        return 2500;
    }

    @Override
    public int getCurrentRetryCount() {
        return retries;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        if (++retries > 1) {
            throw error;
        }
    }
}
