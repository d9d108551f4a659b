/*
 * Tests LutRepository over bundled asset tables and a synced folder given through
 * AbsSeekBarHelper. It checks which files are listed, how the meta JSON renames them, and how
 * decode looks up an item by its id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

/** The LUT list merges bundled and synced tables, names synced ones from their meta, decodes by id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LutRepositoryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void bundledAndSyncedLutsAreMergedSortedAndDecoded() throws Exception {
        File root = tmp.getRoot();
        File lut = new File(root, "lut");
        lut.mkdirs();
        StringBuilder cube = new StringBuilder("LUT_3D_SIZE 2\n");
        for (int i = 0; i < 8; i++) cube.append("0.5 0.5 0.5\n");
        write(new File(lut, "film.cube"), cube.toString());
        write(new File(lut, "broken.cube"), "LUT_3D_SIZE 2\n0 0 0\n");
        // The .tmp file is left out of the list, while the broken table is listed but decodes to
        // null.
        write(new File(lut, "partial.cube.tmp"), cube.toString());
        // The meta maps the file name film.cube to the display name Amber.
        write(new File(root, "asset_meta.json"), "{\"film.cube\":{\"name\":\"Amber\"}}");
        Application app = RuntimeEnvironment.getApplication();
        LutRepository repository = new LutRepository(new AssetLutSource(app.getAssets()), new AbsSeekBarHelper(root));

        List<String> names = new ArrayList<>();
        for (Object o : repository.listItems()) names.add(((LutItem) o).name);
        // Names come back sorted, with the synced Amber and broken.cube merged among the bundled
        // cool, mono and warm.
        assertEquals(List.of("Amber", "broken.cube", "cool", "mono", "warm"), names);

        // Only the id is used for lookup; name and path are empty here. Every entry of film.cube
        // is 0.5.
        LutData film = repository.decode(new LutItem("film.cube", "", ""));
        assertEquals(0.5f, film.table[0], 1e-6f);
        assertNotNull(repository.decode(new LutItem("warm", "", "")));
        assertNull(repository.decode(new LutItem("broken.cube", "", "")));
        // An id found in neither source decodes to null rather than throwing.
        assertNull(repository.decode(new LutItem("missing", "", "")));
    }
}
