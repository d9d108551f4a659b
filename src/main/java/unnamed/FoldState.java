/*
 * Sends a batch of telemetry events as one JSON POST and reports whether it was accepted, so a
 * caller can keep the batch on false and retry it. toJson builds the body, upload sends it to the
 * events path under endpoint, and toString prints endpoint in some states.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>向本地隧道上报一批事件：POST {@link #endpoint}/api/v1/telemetry/events。
 * </p>
 */
public final class FoldState {
    public static final FoldState FLAT = new FoldState("FLAT", 0);
    public static final FoldState HALF_OPENED = new FoldState("HALF_OPENED", 0);
    public static final FoldState FOLD = new FoldState("FOLD", 1);
    public static final FoldState HINGE = new FoldState("HINGE", 1);

    /**
     * Stores the first argument as endpoint, so the four constants hold their own names there;
     * FLAT and HALF_OPENED get state 0, and FOLD and HINGE get state 1.
     */
    public FoldState(String endpoint, int state) {
        this.state = state;
        this.endpoint = endpoint;
    }

    public final int state;

    public final String endpoint;

    /**
     * Uses the local default endpoint together with the given state.
     */
    public FoldState(int state) {
        this.state = state;
        this.endpoint = "http://localhost:8080";
    }

    public boolean upload(ArrayList list) {
        // An empty batch counts as success, and no connection is opened.
        if (list.isEmpty()) return true; // 没得上报
        HttpURLConnection conn = null;
        try {
            // The body is built before connecting, so a JSONException returns false without any
            // network traffic.
            byte[] body = toJson(list).getBytes(StandardCharsets.UTF_8);
            conn = (HttpURLConnection) new URL(endpoint + "/api/v1/telemetry/events")
                    .openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream os = conn.getOutputStream()) {
                os.write(body);
            }
            int code = conn.getResponseCode();
            // Integer division keeps only the status class: 204 gives 2 and is accepted, while 404
            // gives 4 and returns false.
            if (code / 100 == 2) {
                return true;
            } else {
                Log.w("CC.Telemetry", "上报 HTTP " + code + "，保留队列下轮重试");
                return false;
            }
        } catch (IOException | JSONException e) {
            // 常见：本地服务未起 / 未 adb reverse；别崩，事件保留下次重试
            Log.w("CC.Telemetry", "上报失败（服务未起/未 adb reverse？）保留队列：" + e.getMessage());
            return false;
        } finally {
            // Runs on every path, including the early returns, so the connection is always
            // released.
            if (conn != null) conn.disconnect();
        }
    }

    /**
     * Builds one root object whose events array holds, in list order, one object per event with
     * its name, its params map as an object, and its timestamp.
     */
    public static String toJson(ArrayList list)
            throws JSONException {
        JSONObject root = new JSONObject();
        JSONArray arr = new JSONArray();
        int size = list.size();
        for (int index = 0; index < size; ++index) {
            TelemetryEvent event = (TelemetryEvent) list.get(index);
            JSONObject item = new JSONObject();
            item.put("event", event.name);
            item.put("params", new JSONObject(event.params));
            item.put("ts", event.timestamp);
            arr.put(item);
        }
        root.put("events", arr);
        return root.toString();
    }

    @Override
    public String toString() {
        // States 0 and 1 print the endpoint as it is, 4 wraps it in angle brackets, and any other
        // state falls back to Object.toString.
        switch (state) {
            case 0:
            case 1:
                return endpoint;
            case 4:
                return "<" + endpoint + ">";
            default:
                return super.toString();
        }
    }
}
