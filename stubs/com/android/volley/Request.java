// Replacement for Volley's Request: method (0 GET, 1 POST, 2 PUT, 3 DELETE), url, body and retry
// policy; cancel() stops either answer from being delivered.
package com.android.volley;

import java.util.Collections;
import java.util.Map;

public abstract class Request {
    public final int method;
    public final String url;
    private RetryPolicy retryPolicy = new DefaultRetryPolicy();
    private final Response.ErrorListener errorListener;
    private volatile boolean canceled;

    protected Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public byte[] getBody() {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    /**
     * Volley returns a Response holding the parsed value or a ParseError here; this stub returns
     * the value itself and reports failure by throwing.
     */
    protected abstract Object parseNetworkResponse(NetworkResponse response) throws VolleyError;

    protected abstract void deliverResponse(Object response);

    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
