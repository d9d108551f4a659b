/*
 * Keeps a map from asset id to LocalAsset (hash and type) plus the last ETag and version, loads it
 * from a JSON file in the constructor and writes it back with persist(). The map keeps insertion
 * order, so persist writes entries in the order they were loaded or added. Loading fails soft: any
 * read or parse error leaves an empty map, a null ETag and version -1, which are also the values
 * when the file does not exist.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Index of downloaded assets, stored as JSON (id, hash, type) together with the
 * last ETag and version. Writes go through a temporary file; a corrupt index
 * resets to empty.
 */
public final class AssetIndex {
    public final File file;
    public final LinkedHashMap entries = new LinkedHashMap();
    public String lastEtag;
    public int lastVersion = -1;

    public AssetIndex(File file) {
        this.file = file;
        if (!file.exists()) return;
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized by available() and filled in a loop because one read may return
            // fewer bytes; a -1 stops the loop early, and only the bytes actually read are
            // decoded.
            int len = in.available();
            byte[] buf = new byte[len];
            int off = 0;
            while (off < len) {
                int n = in.read(buf, off, len - off);
                if (n < 0) break;
                off += n;
            }
            JSONObject root = new JSONObject(new String(buf, 0, off, StandardCharsets.UTF_8));
            // A JSON null is checked first so that a stored null comes back as Java null, matching
            // the JSONObject.NULL that persist writes.
            lastEtag = root.isNull("lastEtag") ? null : root.optString("lastEtag", null);
            lastVersion = root.optInt("lastVersion", -1);
            JSONArray arr = root.getJSONArray("entries");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                // The type stays 5 when the stored name matches none of the names
                // MiscUtils.enumName gives for the values of MiscUtils.enumValues(5).
                int type = 5;
                String typeName = o.getString("type");
                for (int t : MiscUtils.enumValues(5)) {
                    if (MiscUtils.enumName(t).equals(typeName)) {
                        type = t;
                        break;
                    }
                }
                // A repeated id replaces the earlier entry but keeps that entry's original
                // position in the map.
                entries.put(o.getString("id"), new LocalAsset(o.getString("hash"), type));
            }
        } catch (IOException | JSONException e) {
            Log.w("CC.RemoteCfg", "AssetIndex corrupt, reset: " + e.getMessage());
            // Entries added before the failure are dropped too, so a partly read file never yields
            // a partial index.
            entries.clear();
            lastEtag = null;
            lastVersion = -1;
        }
    }

    public void persist() {
        try {
            JSONObject root = new JSONObject();
            root.put("lastEtag", lastEtag != null ? lastEtag : JSONObject.NULL);
            root.put("lastVersion", lastVersion);
            JSONArray arr = new JSONArray();
            for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                JSONObject o = new JSONObject();
                o.put("id", entry.getKey());
                o.put("hash", ((LocalAsset) entry.getValue()).hash);
                o.put("type", MiscUtils.enumName(((LocalAsset) entry.getValue()).type));
                arr.put(o);
            }
            root.put("entries", arr);
            // The temp file sits beside the index so the rename stays within one directory and
            // replaces the index in one step.
            File tmp = new File(file.getParentFile(), file.getName() + ".tmp");
            try (FileOutputStream out = new FileOutputStream(tmp)) {
                out.write(root.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Fall back to writing in place when the rename fails.
            if (!tmp.renameTo(file)) {
                try (FileOutputStream direct = new FileOutputStream(file)) {
                    direct.write(root.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (IOException | JSONException e) {
            // Failures are logged and swallowed, so callers get no signal that the file on disk is
            // out of date.
            LogHelper.logFailure(e, new StringBuilder("AssetIndex persist failed: "), "CC.RemoteCfg");
        }
    }

}
