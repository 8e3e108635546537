// Replacement for Volley's RetryPolicy: retry() throws the error when no attempt is left.
package com.android.volley;

public interface RetryPolicy {
    int getCurrentTimeout();

    int getCurrentRetryCount();

    void retry(VolleyError error) throws VolleyError;
}
