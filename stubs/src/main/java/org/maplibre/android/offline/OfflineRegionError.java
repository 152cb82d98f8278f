/* Stand-in for MapLibre Android (the real renderer is native and does not load on the JVM): keeps state, draws nothing. */
package org.maplibre.android.offline;

public class OfflineRegionError {
    private final String reason;
    private final String message;

    public OfflineRegionError(String reason, String message) { this.reason = reason; this.message = message; }

    public String getReason() { return reason; }
    public String getMessage() { return message; }
    @Override public String toString() { return "OfflineRegionError{reason='" + reason + "', message='" + message + "'}"; }
}
