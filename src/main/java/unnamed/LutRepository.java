/*
 * Keeps the list of available LUTs, merged from .cube files in the asset folder lut and from files
 * in a lut folder under a root directory. decode looks up a LUT by id and decodes it with the
 * source it came from. reload builds a new list aside and publishes it with one write to the
 * volatile field, so decode and listItems always iterate a complete snapshot. Because file entries
 * are put into the same LinkedHashMap after asset entries, a file replaces an asset only when the
 * ids match exactly. The constructor calls reload, so the list is filled before first use.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public final class LutRepository implements Decoder {

    /**
     * This class only ever replaces the list whole in reload and never changes it in place, so
     * readers never see a half-built list.
     */
    public volatile ArrayList<LutEntry> luts = new ArrayList<>();
    public final AssetLutSource assets;
    public final AbsSeekBarHelper files;

    public LutRepository(AssetLutSource assets, AbsSeekBarHelper files) {
        this.assets = assets;
        this.files = files;
        reload();
    }

    @Override
    public final LutData decode(LutItem item) {
        for (LutEntry entry : luts) {
            if (entry.item.id.equals(item.id)) {
                // Entries with a null source came from assets and decode through the asset source;
                // file entries carry files.
                Decoder source = entry.source != null ? entry.source : assets;
                try {
                    return source.decode(entry.item);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    public final List listItems() {
        List list = new ArrayList<>(luts.size());
        for (LutEntry entry : luts) list.add(entry.item);
        return list;
    }

    public final void reload() {
        LinkedHashMap merged = new LinkedHashMap<>();

        ArrayList<LutItem> assetItems = new ArrayList<>();
        // If list returns null, the empty list is used. If it throws, assetList still points at
        // assetItems, so items collected before the failure are kept.
        List<LutItem> assetList = assetItems;
        try {
            String[] names = assets.assetManager.list("lut");
            if (names == null) {
                assetList = Collections.emptyList();
            } else {
                for (String name : names) {
                    if (name.endsWith(".cube")) {
                        // Strips the five-character suffix, so "warm.cube" gives id and display
                        // name "warm" and the path "lut/warm.cube".
                        String id = name.substring(0, name.length() - 5);
                        assetItems.add(new LutItem(id, id, "lut/" + name));
                    }
                }
            }
        } catch (Exception e) {
            // unreadable asset folder: keep whatever was collected
        }
        for (LutItem item : assetList) {
            merged.put(item.id, new LutEntry(item, null));
        }

        File root = (File) files.root;
        File[] lutFiles = new File(root, "lut").listFiles();
        List<LutItem> fileList;
        // listFiles returns null when the folder is missing or unreadable; then there are no file
        // entries.
        if (lutFiles == null) {
            fileList = Collections.emptyList();
        } else {
            // display names from asset_meta.json, keyed by file name
            HashMap<String, String> displayNames = new HashMap<>();
            File meta = new File(root, "asset_meta.json");
            if (meta.isFile()) {
                try (InputStream in = new FileInputStream(meta)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[2048];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    JSONObject object = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
                    Iterator<String> keys = object.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Each top-level key is a file name mapped to an object whose name field
                        // gives the display name, with the key itself as the default.
                        displayNames.put(key, object.getJSONObject(key).optString("name", key));
                    }
                } catch (Exception e) {
                    // A malformed or unreadable meta file is logged, names read before the failure
                    // are kept, and the remaining files show their file names.
                    LogHelper.logFailure(e,
                            new StringBuilder("meta \u89e3\u6790\u5931\u8d25\uff0c\u56de\u9000\u6587\u4ef6\u540d: "),
                            "CC.LutCloud");
                }
            }
            ArrayList<LutItem> fileItems = new ArrayList<>();
            for (File file : lutFiles) {
                String name = file.getName();
                // Skips subfolders and .tmp files. File ids are full file names with their
                // extension, so a "warm.cube" on disk does not replace the asset id "warm".
                if (file.isFile() && !name.endsWith(".tmp")) {
                    fileItems.add(new LutItem(name, displayNames.getOrDefault(name, name), file.getAbsolutePath()));
                }
            }
            fileList = fileItems;
        }
        for (LutItem item : fileList) {
            merged.put(item.id, new LutEntry(item, files));
        }

        ArrayList newList = new ArrayList<>(merged.values());
        // Sorted with the comparator built with code 2 before the list is published.
        newList.sort(new MediaDateComparator(2));
        // This single volatile write is the only point where readers start to see the new list.
        luts = newList;
    }
}
