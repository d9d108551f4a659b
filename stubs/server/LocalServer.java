/*
 * Stand-in for the app's server at http://localhost:8080 (the app calls it for the privacy page,
 * telemetry and asset sync): a small JDK HTTP server serving a folder of its own.
 *   GET  /privacy                  the policy page, <folder>/privacy.html
 *   POST /api/v1/telemetry/events  one batch {"events":[{"event":..,"params":{..},"ts":..}]};
 *                                  logged, answered 204 (400 when it is no such batch)
 *   GET  /api/v1/assets            {"version":..,"assets":[{"id","type","name","hash","url"}]}
 *                                  for the files of <folder>/assets, with an ETag (304 when the
 *                                  request's If-None-Match matches)
 *   GET  /assets/<file>            one of those files
 * Start: java -cp target/classes server.LocalServer [port] [folder]  (defaults 8080, stubs/server)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class LocalServer {
    public final File folder;
    public final HttpServer http;
    /** Events received so far, over all batches. */
    public final AtomicInteger eventCount = new AtomicInteger();

    public LocalServer(int port, File folder) throws IOException {
        this.folder = folder;
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/privacy", this::privacy);
        http.createContext("/api/v1/telemetry/events", this::events);
        http.createContext("/api/v1/assets", this::assetList);
        http.createContext("/assets/", this::assetFile);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File folder = new File(args.length > 1 ? args[1] : "stubs/server");
        LocalServer server = new LocalServer(port, folder);
        server.http.start();
        System.out.println("local server on http://localhost:" + port + " serving " + folder.getAbsolutePath());
    }

    private void privacy(HttpExchange ex) throws IOException {
        if (!"GET".equals(ex.getRequestMethod())) {
            send(ex, 405, null, null);
            return;
        }
        File page = new File(folder, "privacy.html");
        if (!page.isFile()) {
            send(ex, 404, null, null);
            return;
        }
        send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(page.toPath()));
    }

    private void events(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, null, null);
            return;
        }
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        // A batch is one JSON object with an events array; each event object carries "event".
        if (!body.startsWith("{") || !body.endsWith("}") || !body.matches("(?s).*\"events\"\\s*:\\s*\\[.*")) {
            send(ex, 400, null, null);
            return;
        }
        int n = count(body, "\"event\"");
        eventCount.addAndGet(n);
        System.out.println("telemetry batch of " + n + " event(s): " + body);
        send(ex, 204, null, null);
    }

    private void assetList(HttpExchange ex) throws IOException {
        File[] files = new File(folder, "assets").listFiles(File::isFile);
        if (files == null) files = new File[0];
        Arrays.sort(files);
        StringBuilder list = new StringBuilder();
        long version = 0;
        for (File f : files) {
            String name = f.getName();
            String dot = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
            String type = dot.equals("cube") ? "LUT" : dot.equals("ttf") || dot.equals("otf") ? "FONT" : "OTHER";
            String display = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
            if (list.length() > 0) list.append(',');
            list.append("{\"id\":\"").append(json(name)).append("\",\"type\":\"").append(type)
                    .append("\",\"name\":\"").append(json(display)).append("\",\"hash\":\"")
                    .append(sha256(Files.readAllBytes(f.toPath()))).append("\",\"url\":\"/assets/")
                    .append(json(name)).append("\"}");
            version = Math.max(version, f.lastModified() / 1000);
        }
        String etag = "\"" + sha256(list.toString().getBytes(StandardCharsets.UTF_8)).substring(0, 16) + "\"";
        if (etag.equals(ex.getRequestHeaders().getFirst("If-None-Match"))) {
            ex.getResponseHeaders().set("ETag", etag);
            send(ex, 304, null, null);
            return;
        }
        ex.getResponseHeaders().set("ETag", etag);
        String body = "{\"version\":" + version + ",\"assets\":[" + list + "]}";
        send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private void assetFile(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/assets/".length());
        File f = new File(new File(folder, "assets"), name);
        // Only plain file names of the folder are served.
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".") || !f.isFile()) {
            send(ex, 404, null, null);
            return;
        }
        send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        boolean empty = body == null || code == 204 || code == 304;
        ex.sendResponseHeaders(code, empty ? -1 : body.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static int count(String s, String part) {
        int n = 0;
        for (int i = s.indexOf(part); i >= 0; i = s.indexOf(part, i + part.length())) n++;
        return n;
    }

    private static String json(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public static String sha256(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
