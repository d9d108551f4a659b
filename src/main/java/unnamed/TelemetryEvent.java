/*
 * One analytics event waiting in the TelemetryQueue: its name, its parameters and when it
 * happened (milliseconds since the epoch).
 */
package unnamed;

import java.util.Map;

public final class TelemetryEvent {
    public final String name;
    public final Map params;
    public final long timestamp;

    public TelemetryEvent(String name, Map params, long timestamp) {
        this.name = name;
        this.params = params;
        this.timestamp = timestamp;
    }
}
