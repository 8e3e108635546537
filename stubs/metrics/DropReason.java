// Plain type for datatransport's LogEventDropped.Reason: only the constant TaskCallback uses.
package metrics;

public enum DropReason {
    INVALID_PAYLOD
}
