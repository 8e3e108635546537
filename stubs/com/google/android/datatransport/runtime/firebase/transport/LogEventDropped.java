// Plain type for datatransport's LogEventDropped: only the Reason constant TaskCallback uses.
package com.google.android.datatransport.runtime.firebase.transport;

public final class LogEventDropped {
    public enum Reason {
        INVALID_PAYLOD
    }
}
