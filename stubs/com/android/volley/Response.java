// Replacement for Volley's Response listeners.
package com.android.volley;

/**
 * Volley's Response also holds a parsed result or an error; here it only groups the listeners.
 */
public final class Response {
    public interface Listener {
        void onResponse(Object response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
