/*
 * Runs TelemetryQueue against a loopback server whose reply status the test controls, with consent
 * read from InitGate's cc_privacy preferences. Tracking is refused until the granted flag is
 * written; after that two events are queued and flushed through ActionTask kind 14. A 500 reply
 * keeps both events, and a 204 reply empties the queue.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Events are recorded only after consent and leave the queue only when the server took them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelemetryQueueTest {
    private HttpServer http;

    /**
     * InitGate.granted is static, so it is reset after the test to keep consent from reaching
     * later tests.
     */
    @After
    public void stop() {
        InitGate.granted = false;
        if (http != null) http.stop(0);
    }

    @Test
    public void eventsWaitForConsentAndStayQueuedUntilAccepted() throws Exception {
        // The status starts at 500 so the first flush fails; the handler reads it on each request,
        // so changing it later needs no restart.
        final AtomicInteger status = new AtomicInteger(500);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/api/v1/telemetry/events", ex -> {
            // The request body is read in full before the reply, and the -1 length sends a reply
            // with no body.
            ex.getRequestBody().readAllBytes();
            ex.sendResponseHeaders(status.get(), -1);
            ex.close();
        });
        http.start();
        Context context = RuntimeEnvironment.getApplication();
        InitGate gate = new InitGate(context);
        TelemetryQueue queue = new TelemetryQueue(new FoldState("http://127.0.0.1:" + http.getAddress().getPort(), 0), gate);

        // While consent is missing, track returns false and records nothing.
        assertFalse(queue.track("app_open"));
        assertTrue(queue.events.isEmpty());

        // commit writes synchronously, so the gate sees the consent on the very next track call.
        context.getSharedPreferences("cc_privacy", 0).edit().putBoolean("granted", true).commit();
        assertTrue(queue.track("app_open"));
        assertTrue(queue.track("app_resume"));

        new ActionTask(14, queue).run();
        assertEquals(2, queue.events.size());
        // After the failed flush the flushing flag is cleared, so the next flush can start.
        assertFalse(queue.flushing.get());

        status.set(204);
        new ActionTask(14, queue).run();
        assertTrue(queue.events.isEmpty());
    }
}
