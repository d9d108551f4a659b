/*
 * Serves three roles, chosen by the constructor, through shared untyped fields (the callers cast
 * them).
 * - Asset sync (kind 1; endpoint, index, assets folder, callbacks): sync() asks the local server
 *   for its asset list (GET /api/v1/assets, sending the stored ETag), downloads each new or changed
 *   asset (checked against its SHA-256 hash) into the assets folder, LUTs into its lut folder with
 *   their display names in asset_meta.json, keeps the AssetIndex and tells the SyncCallbacks when
 *   something changed. executor is its own single-thread executor and listener the AtomicBoolean
 *   that keeps runs from overlapping.
 * - Render pool (kind 4): the containers that are open (members), the target whose panel is open
 *   (current and activeTarget), the views per location (byLocation) and the action renders per
 *   container (state); reset closes all and apply publishes the open containers to listener.
 * - Window layout helper (kind 0; activity, style resolver, shared state): callback is the
 *   consumer that receives window layout updates and stores the fold feature in executor; state is
 *   the registration; refresh and refreshStyle recompute the screen style into the shared state.
 */
package unnamed;

import android.util.Log;

import com.pelvaren.colorcamera.ui.CameraActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigSync {
    public final int kind;
    public Object executor;
    public Object listener;
    public Object state;
    public Object callback;
    public Object current;
    public Object activeTarget;
    public Object members;
    public Object byLocation;

    // asset sync
    public final FoldState endpoint;
    public final AssetIndex index;
    public final File root;
    public final SyncCallbacks callbacks;

    // window layout helper
    public final CameraActivity activity;
    public final Object dispatch;
    public final Object bridge;

    public RemoteConfigSync(int kind) {
        this.kind = kind;
        this.members = new HashSet();
        this.state = new HashMap();
        this.byLocation = new HashMap();
        this.endpoint = null;
        this.index = null;
        this.root = null;
        this.callbacks = null;
        this.activity = null;
        this.dispatch = null;
        this.bridge = null;
    }

    public RemoteConfigSync(FoldState endpoint, AssetIndex index, File root, SyncCallbacks callbacks) {
        this.kind = 1;
        this.endpoint = endpoint;
        this.index = index;
        this.root = root;
        this.callbacks = callbacks;
        this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("asset-sync"));
        this.listener = new AtomicBoolean(false);
        this.activity = null;
        this.dispatch = null;
        this.bridge = null;
    }

    public RemoteConfigSync(CameraActivity activity, AbsSeekBarHelper dispatch, BridgeState bridge) {
        this.kind = 0;
        this.activity = activity;
        this.dispatch = dispatch;
        this.bridge = bridge;
        this.callback = new SwitchConsumer(0, this);
        this.endpoint = null;
        this.index = null;
        this.root = null;
        this.callbacks = null;
    }

    // ---- asset sync ----

    /**
     * One sync pass; returns the number of assets downloaded. A 304 answer changes nothing. The
     * new ETag and version are kept only when every download succeeded, so a failed one is tried
     * again on the next sync.
     */
    public int sync() {
        if (!AssetConfig.enabled) return 0;
        String base = endpoint.endpoint;
        JSONObject list;
        String etag;
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(base + "/api/v1/assets").openConnection();
            con.setConnectTimeout(5000);
            con.setReadTimeout(10000);
            // The ETag is sent only while every indexed asset is still on disk, so a deleted
            // file is downloaded again.
            if (index.lastEtag != null && allPresent()) con.setRequestProperty("If-None-Match", index.lastEtag);
            int code = con.getResponseCode();
            if (code == 304) {
                Log.d("CC.RemoteCfg", "assets not modified (" + index.lastEtag + ")");
                return 0;
            }
            if (code != 200) throw new IOException("HTTP " + code);
            etag = con.getHeaderField("ETag");
            list = new JSONObject(new String(readAll(con.getInputStream()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Log.w("CC.RemoteCfg", "asset list unavailable: " + e.getMessage());
            return 0;
        } finally {
            if (con != null) con.disconnect();
        }

        int downloaded = 0;
        boolean failed = false;
        JSONArray assets = list.optJSONArray("assets");
        JSONObject meta = readMeta();
        for (int i = 0; assets != null && i < assets.length(); i++) {
            JSONObject asset = assets.optJSONObject(i);
            if (asset == null) continue;
            String id = asset.optString("id", "");
            String hash = asset.optString("hash", "");
            // An id must be a plain file name, so a listed asset never lands outside its folder.
            if (id.isEmpty() || id.contains("/") || id.contains("\\") || id.startsWith(".") || hash.isEmpty()) {
                failed = true;
                continue;
            }
            int type = MiscUtils.typeOf(asset.optString("type", ""));
            LocalAsset have = (LocalAsset) index.entries.get(id);
            File target = new File(new File(root, MiscUtils.folderOf(type)), id);
            if (have != null && have.hash.equals(hash) && target.isFile()) continue;
            try {
                download(base + asset.optString("url", "/assets/" + id), target, hash);
                index.entries.put(id, new LocalAsset(hash, type));
                if (type == MiscUtils.LUT) meta.put(id, new JSONObject().put("name", asset.optString("name", id)));
                downloaded++;
            } catch (IOException | JSONException e) {
                failed = true;
                Log.w("CC.RemoteCfg", "download " + id + " failed: " + e.getMessage());
            }
        }
        if (downloaded > 0) writeMeta(meta);
        if (!failed) {
            index.lastEtag = etag;
            index.lastVersion = list.optInt("version", -1);
        }
        index.persist();
        Log.i("CC.RemoteCfg", "sync done: " + downloaded + " downloaded" + (failed ? ", some failed" : ""));
        if (downloaded > 0 && callbacks != null) callbacks.onAssetsChanged(downloaded);
        return downloaded;
    }

    private boolean allPresent() {
        for (Object e : index.entries.entrySet()) {
            java.util.Map.Entry entry = (java.util.Map.Entry) e;
            File f = new File(new File(root, MiscUtils.folderOf(((LocalAsset) entry.getValue()).type)), (String) entry.getKey());
            if (!f.isFile()) return false;
        }
        return true;
    }

    /** Downloads into a .tmp file beside the target and renames it once the hash matches. */
    public static void download(String url, File target, String sha256) throws IOException {
        File dir = target.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File tmp = new File(dir, target.getName() + ".tmp");
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        try {
            con.setConnectTimeout(5000);
            con.setReadTimeout(15000);
            if (con.getResponseCode() != 200) throw new IOException("HTTP " + con.getResponseCode());
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            try (InputStream in = con.getInputStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    digest.update(buf, 0, n);
                    out.write(buf, 0, n);
                }
            }
            String got = MiscUtils.hex(digest.digest());
            if (!got.equalsIgnoreCase(sha256)) throw new IOException("hash mismatch " + got);
            if (!tmp.renameTo(target)) throw new IOException("rename failed");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        } finally {
            con.disconnect();
            tmp.delete();
        }
    }

    private JSONObject readMeta() {
        File f = new File(root, "asset_meta.json");
        if (f.isFile()) {
            try (InputStream in = new FileInputStream(f)) {
                return new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                Log.w("CC.RemoteCfg", "asset_meta.json unreadable, rebuilt: " + e.getMessage());
            }
        }
        return new JSONObject();
    }

    private void writeMeta(JSONObject meta) {
        root.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(root, "asset_meta.json"))) {
            out.write(meta.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w("CC.RemoteCfg", "asset_meta.json write failed: " + e.getMessage());
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- render pool ----

    /** Closes every open container and the open target, then publishes the empty state. */
    public void reset() {
        current = null;
        activeTarget = null;
        ((HashSet) members).clear();
        apply();
    }

    /** Tells the listener which containers are open (a copy of members). */
    public void apply() {
        Object l = listener;
        if (l instanceof Consumer) ((Consumer) l).accept(new HashSet((HashSet) members));
    }

    // ---- window layout helper ----

    public void refresh() {
        refreshStyle();
    }

    /**
     * Resolves the style for the activity's current window and fold feature and stores it in the
     * shared state as the current one, notifying its listeners.
     */
    public void refreshStyle() {
        if (activity == null) return;
        StyleResult data = ((AbsSeekBarHelper) dispatch).resolve(
                EmojiLoadListener.measure(activity, (HardwareFoldingFeature) executor));
        BridgeState s = (BridgeState) bridge;
        s.styles.put(new StyleKey(data.kind, data.level, data.variant), data);
        s.notifyChanged();
        s.kind = data.kind;
        s.level = data.level;
        s.variant = data.variant;
        s.notifyChanged();
    }

    @Override
    public String toString() {
        return "RemoteConfigSync(" + kind + (endpoint != null ? ", " + endpoint.endpoint : "") + ")";
    }
}
