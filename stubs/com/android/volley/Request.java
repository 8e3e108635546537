// Replacement for Volley's Request: method (0 GET, 1 POST, 2 PUT, 3 DELETE), url, body, J its retry
// policy; e() cancels it, so neither answer is delivered.
package com.android.volley;

import java.util.Collections;
import java.util.Map;

public abstract class Request {
    public final int method;
    public final String url;
    public RetryPolicy J = new DefaultRetryPolicy();
    private final Response.ErrorListener errorListener;
    private volatile boolean canceled;

    protected Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    /** cancel */
    public void e() {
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

    protected abstract Object parseNetworkResponse(NetworkResponse response) throws VolleyError;

    protected abstract void deliverResponse(Object response);

    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
