/*
 * Queue of analytics events behind the privacy consent: track adds an event only once the user
 * agreed, flush hands the queue to its own background thread where ActionTask kind 14 posts the
 * events through the uploader (FoldState) and removes them only when the server took them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TelemetryQueue {
    public final ArrayList events = new ArrayList();
    public final AtomicBoolean flushing = new AtomicBoolean(false);
    public final FoldState uploader;
    public final InitGate consent;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("telemetry"));

    public TelemetryQueue(FoldState uploader, InitGate consent) {
        this.uploader = uploader;
        this.consent = consent;
    }

    public boolean track(String name) {
        return track(name, new HashMap());
    }

    /** Queues the event; without consent nothing is recorded and false is returned. */
    public boolean track(String name, Map params) {
        if (consent != null && !consent.isAccepted()) return false;
        synchronized (events) {
            events.add(new TelemetryEvent(name, params, System.currentTimeMillis()));
        }
        return true;
    }

    public void flush() {
        executor.execute(new ActionTask(14, this));
    }
}
