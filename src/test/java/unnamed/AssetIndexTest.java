/*
 * Round-trips the asset index through its JSON file. An index built on a missing file starts empty
 * with version -1; persist writes the entries, ETag and version, and a new AssetIndex on the same
 * file reads them back. A file with any malformed entry is dropped whole, so the index falls back
 * to that empty state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** asset_index.json: what persist writes comes back in order, a broken file resets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AssetIndexTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void persistedIndexLoadsBackWithOrderTypesEtagAndVersion() throws Exception {
        File file = new File(tmp.getRoot(), "asset_index.json");
        AssetIndex index = new AssetIndex(file);
        assertEquals(-1, index.lastVersion);
        index.entries.put("warm.cube", new LocalAsset("aa", MiscUtils.LUT));
        index.entries.put("logo.png", new LocalAsset("bb", MiscUtils.OTHER));
        index.lastEtag = "\"e1\"";
        index.lastVersion = 7;
        index.persist();
        assertTrue(file.isFile());
        // persist leaves no ".tmp" sibling behind once the file is written.
        assertTrue(!new File(tmp.getRoot(), "asset_index.json.tmp").exists());

        AssetIndex loaded = new AssetIndex(file);
        // Keys must come back in insertion order, warm.cube then logo.png. Comparing them as lists
        // rather than sets checks that order.
        assertEquals(new ArrayList<>(index.entries.keySet()), new ArrayList<>(loaded.entries.keySet()));
        assertEquals("aa", ((LocalAsset) loaded.entries.get("warm.cube")).hash);
        assertEquals(MiscUtils.LUT, ((LocalAsset) loaded.entries.get("warm.cube")).type);
        // The quotes inside the ETag survive JSON escaping unchanged.
        assertEquals("\"e1\"", loaded.lastEtag);
        assertEquals(7, loaded.lastVersion);

        loaded.lastEtag = null;
        // A null ETag is written so that it reads back as null, not as a string.
        loaded.persist();
        assertNull(new AssetIndex(file).lastEtag);
    }

    @Test
    public void brokenIndexResetsAndUnknownTypeBecomesOther() throws Exception {
        File file = new File(tmp.getRoot(), "asset_index.json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The first entry is complete, but the second lacks both hash and type.
            out.write("{\"lastEtag\":\"x\",\"lastVersion\":3,\"entries\":[{\"id\":\"a\",\"hash\":\"h\",\"type\":\"LUT\"},{\"id\":\"b\"}]}"
                    .getBytes(StandardCharsets.UTF_8));
        }
        AssetIndex broken = new AssetIndex(file);
        // One bad entry resets the whole index. The ETag and version are cleared too, even though
        // the file held "x" and 3.
        assertTrue(broken.entries.isEmpty());
        assertNull(broken.lastEtag);
        assertEquals(-1, broken.lastVersion);

        // This file has a JSON null for lastEtag and a type name the code does not know. The entry
        // is kept with type MiscUtils.OTHER instead of being rejected.
        Files.write(file.toPath(), "{\"lastEtag\":null,\"lastVersion\":1,\"entries\":[{\"id\":\"s\",\"hash\":\"h\",\"type\":\"SHADER\"}]}"
                .getBytes(StandardCharsets.UTF_8));
        AssetIndex odd = new AssetIndex(file);
        assertEquals(MiscUtils.OTHER, ((LocalAsset) odd.entries.get("s")).type);
        assertNull(odd.lastEtag);
    }
}
