/*
 * Starts a local HttpServer on a free port that records each request's method, Content-Type and
 * body, and answers with a status the test can change. It then uploads TelemetryEvent batches
 * through FoldState. upload posts a whole batch as one JSON object whose events array keeps the
 * batch order, and returns true for a 2xx answer. It returns false on a 500 answer or a closed
 * port, and returns true without sending a request when the batch is empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Telemetry upload: one JSON POST per batch, success only for a 2xx answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FoldStateTest {
    private HttpServer server;
    /**
     * 204, a 2xx answer with no body, by default; one test sets 500 to force a failure.
     */
    private final AtomicInteger status = new AtomicInteger(204);
    /**
     * The handler adds to it under synchronized(bodies), since it runs on the server's threads.
     */
    private final ArrayList<String> bodies = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back later through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/telemetry/events", ex -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(out);
            }
            synchronized (bodies) {
                bodies.add(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Content-Type") + "\n"
                        + out.toString(StandardCharsets.UTF_8));
            }
            // A length of -1 means the response has no body.
            ex.sendResponseHeaders(status.get(), -1);
            ex.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private FoldState uploader() {
        // A fresh uploader aimed at the port the server actually got.
        return new FoldState("http://127.0.0.1:" + server.getAddress().getPort(), 0);
    }

    private static ArrayList batch() {
        HashMap params = new HashMap();
        params.put("screen", "camera");
        ArrayList list = new ArrayList();
        // Distinct timestamps, 1000 and 2000, let the test check both the order and the ts field.
        list.add(new TelemetryEvent("app_open", params, 1000L));
        list.add(new TelemetryEvent("app_close", new HashMap(), 2000L));
        return list;
    }

    @Test
    public void acceptedBatchIsPostedAsOneJsonDocumentInOrder() throws Exception {
        assertTrue(uploader().upload(batch()));

        assertEquals(1, bodies.size());
        // Split once at the first newline: the method and content type line written by the
        // handler, then the raw body.
        String[] parts = bodies.get(0).split("\n", 2);
        assertEquals("POST application/json; charset=utf-8", parts[0]);
        JSONArray events = new JSONObject(parts[1]).getJSONArray("events");
        assertEquals(2, events.length());
        assertEquals("app_open", events.getJSONObject(0).getString("event"));
        assertEquals("camera", events.getJSONObject(0).getJSONObject("params").getString("screen"));
        assertEquals(1000L, events.getJSONObject(0).getLong("ts"));
        assertEquals("app_close", events.getJSONObject(1).getString("event"));
    }

    @Test
    public void failedOrUnreachableUploadReportsFalseAndEmptyBatchSendsNothing() {
        status.set(500);
        assertFalse(uploader().upload(batch()));

        int port = server.getAddress().getPort();
        server.stop(0);
        // Nothing listens on the port any more, so the connection fails and upload reports false
        // instead of throwing.
        assertFalse(new FoldState("http://127.0.0.1:" + port, 0).upload(batch()));

        int before = bodies.size();
        // An empty batch counts as a success and sends no request.
        assertTrue(uploader().upload(new ArrayList(Collections.emptyList())));
        assertEquals(before, bodies.size());
    }
}
