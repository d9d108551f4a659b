/*
 * Runs RemoteConfigSync against real HTTP servers on a free loopback port and checks what it
 * leaves on disk. The first test serves a folder through LocalServer and syncs into a fresh app
 * folder three times. It expects one fetch, then none while the list is unchanged, then one again
 * after the local file is deleted. The second test serves a file that never matches its listed
 * hash, next to an entry with a path-climbing id, and expects nothing written, nothing indexed and
 * no ETag kept.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.LocalServer;

/** Asset sync against the local server: download once, 304 afterwards, a bad download is retried. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteConfigSyncTest {
    /**
     * TemporaryFolder gives each test its own served and app folders and deletes them afterwards,
     * so no index or asset carries over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer http;

    @Before
    public void enable() {
        // AssetConfig.enabled is static, so it is switched on before every test; the second test
        // turns it off at its end, and this resets it for whatever runs next.
        AssetConfig.enabled = true;
    }

    @After
    public void stop() {
        // The null check covers a test that fails before it creates its server.
        if (http != null) http.stop(0);
    }

    /**
     * Builds a fresh RemoteConfigSync over the same root on each call, so a later call sees only
     * what an earlier one stored on disk: the index file and the assets folder.
     */
    private RemoteConfigSync sync(int port, File root) {
        AssetIndex index = new AssetIndex(new File(root, "asset_index.json"));
        return new RemoteConfigSync(new FoldState("http://127.0.0.1:" + port, 0), index, new File(root, "assets"), null);
    }

    @Test
    public void newAssetIsDownloadedOnceWithItsNameAndIndex() throws Exception {
        File served = tmp.newFolder("served");
        new File(served, "assets").mkdirs();
        Files.write(new File(served, "assets/film.cube").toPath(), "LUT_3D_SIZE 2\n0 0 0\n1 0 0\n0 1 0\n1 1 0\n0 0 1\n1 0 1\n0 1 1\n1 1 1\n".getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system pick a free port; the real one is read back from the started
        // server below.
        LocalServer server = new LocalServer(0, served);
        http = server.http;
        http.start();
        File root = tmp.newFolder("app");
        int port = http.getAddress().getPort();

        // The first sync into an empty app folder fetches the one listed cube file, so it reports
        // one asset.
        assertEquals(1, sync(port, root).sync());
        assertTrue(new File(root, "assets/lut/film.cube").isFile());
        // No .tmp file may be left next to the finished download.
        assertFalse(new File(root, "assets/lut/film.cube.tmp").exists());
        // asset_meta.json is keyed by file id, and the display name drops the .cube extension, as
        // film.cube becoming film shows.
        JSONObject meta = new JSONObject(new String(Files.readAllBytes(new File(root, "assets/asset_meta.json").toPath()), StandardCharsets.UTF_8));
        assertEquals("film", meta.getJSONObject("film.cube").getString("name"));
        // Reloading the index from its file proves the entry type and the list's ETag were written
        // out, not just held in memory.
        AssetIndex stored = new AssetIndex(new File(root, "asset_index.json"));
        assertEquals(MiscUtils.LUT, ((LocalAsset) stored.entries.get("film.cube")).type);
        assertTrue(stored.lastEtag != null);

        // Unchanged list: the server answers 304 and nothing is fetched again.
        assertEquals(0, sync(port, root).sync());
        // A deleted file is fetched again although the list did not change.
        new File(root, "assets/lut/film.cube").delete();
        assertEquals(1, sync(port, root).sync());
    }

    @Test
    public void downloadWithWrongHashIsDroppedAndTheEtagNotKept() throws Exception {
        // A hand-made server instead of LocalServer, so the list and the file contents can
        // disagree.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/api/v1/assets", ex -> {
            // Two LUT entries: x.cube, whose download will not match hash 00, and ../evil, which
            // has no url and whose id would climb out of the assets folder if used as a path.
            byte[] body = "{\"version\":2,\"assets\":[{\"id\":\"x.cube\",\"type\":\"LUT\",\"hash\":\"00\",\"url\":\"/assets/x.cube\"},{\"id\":\"../evil\",\"type\":\"LUT\",\"hash\":\"00\"}]}".getBytes(StandardCharsets.UTF_8);
            // The list carries an ETag so the test can check that it is not stored after the
            // failed download.
            ex.getResponseHeaders().set("ETag", "\"v2\"");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        // Every file request under /assets/ gets this same body, which does not match the listed
        // hash.
        http.createContext("/assets/", ex -> {
            byte[] body = "not the promised content".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        File root = tmp.newFolder("app");
        RemoteConfigSync s = sync(http.getAddress().getPort(), root);

        // With the only downloadable asset rejected, sync reports nothing fetched.
        assertEquals(0, s.sync());
        // Neither the final file nor its temporary file remains, and nothing is written outside
        // the assets folder for the ../evil id.
        assertFalse(new File(root, "assets/lut/x.cube").exists());
        assertFalse(new File(root, "assets/lut/x.cube.tmp").exists());
        assertFalse(new File(root, "evil").exists());
        // Without a stored ETag the next sync cannot get a 304 for this list, so the dropped asset
        // is tried again.
        assertNull(s.index.lastEtag);
        assertTrue(s.index.entries.isEmpty());

        // With asset sync switched off, sync reports zero.
        AssetConfig.enabled = false;
        assertEquals(0, s.sync());
    }
}
