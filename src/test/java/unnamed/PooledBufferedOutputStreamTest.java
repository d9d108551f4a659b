/*
 * Tests the file-side pieces of the image cache: PooledBufferedOutputStream writing through a
 * buffer borrowed from an ArrayPool, CacheHeader written to and read back from a file, and
 * DiskCache editing, committing and evicting entries by size.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.file.Files;

/** The file side of the image cache: pooled buffered writes, cache headers and disk entries. */
public class PooledBufferedOutputStreamTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesEveryByteAndGivesTheBufferBack() throws Exception {
        ArrayPool pool = new ArrayPool();
        File file = tmp.newFile("out.bin");
        PooledBufferedOutputStream out = new PooledBufferedOutputStream(new FileOutputStream(file), pool);
        // Kept so the test can check later that close returns this exact array to the pool.
        byte[] buffer = out.buffer;
        byte[] big = new byte[70000];
        for (int i = 0; i < big.length; i++) {
            big[i] = (byte) (i * 7);
        }
        out.write(1);
        out.write(big, 0, big.length);
        // Both bulk writes are larger than 65536 bytes, the size later asked of the pool.
        out.write(new byte[200000]);
        out.close();
        byte[] written = Files.readAllBytes(file.toPath());
        assertEquals(1 + 70000 + 200000, written.length);
        assertEquals(1, written[0]);
        // The leading single byte shifts big[69999] to file offset 70000.
        assertEquals(big[69999], written[70000]);
        assertNull(out.buffer);
        // The closed stream's buffer is the next one the pool hands out.
        assertSame(buffer, pool.get(byte[].class, 65536));
    }

    @Test
    public void cacheHeaderRoundTripsAndRejectsShortFiles() throws Exception {
        File file = tmp.newFile("header");
        CacheHeader header = new CacheHeader(3, 1, 4096L, 1700000000000L);
        header.write(file);
        // The header takes a fixed 24 bytes and equals its read-back copy, so a 5-byte file fails
        // with EOFException.
        assertEquals(24, file.length());
        assertEquals(header, CacheHeader.read(file));
        try (FileWriter w = new FileWriter(file)) {
            w.write("short");
        }
        try {
            CacheHeader.read(file);
            throw new AssertionError("a short header must not read");
        } catch (EOFException expected) {
            // expected
        }
    }

    @Test
    public void diskCacheCommitsTmpFilesAndDropsTheLeastRecentlyUsed() throws Exception {
        File dir = tmp.newFolder("cache");
        // Two values per entry and a 10-byte size limit.
        DiskCache cache = new DiskCache(dir, 2, 10);
        DiskCacheEntry entry = new DiskCacheEntry(cache, "abc");
        // Dirty files are named key.index.tmp and clean ones key.index.
        assertEquals("abc.1.tmp", entry.dirtyFiles[1].getName());
        assertEquals("abc.0", entry.cleanFiles[0].getName());

        Files.write(cache.edit("a", 0).toPath(), new byte[3]);
        Files.write(cache.edit("a", 1).toPath(), new byte[3]);
        // Until commit, get returns null for the key.
        assertNull(cache.get("a", 0));
        cache.commit("a");
        // Each committed value is 3 bytes, and lengthsToString puts a space before each length.
        assertEquals(" 3 3", cache.entries.get("a").lengthsToString());
        assertTrue(cache.get("a", 1).exists());
        Files.write(cache.edit("b", 0).toPath(), new byte[3]);
        Files.write(cache.edit("b", 1).toPath(), new byte[3]);
        cache.commit("b");
        // 12 bytes exceed the 10 allowed: "a", used least recently, goes.
        assertNull(cache.get("a", 0));
        // Eviction deletes a's clean file from disk, not just its entry in the map.
        assertFalse(new File(dir, "a.0").exists());
        assertTrue(cache.get("b", 0).exists());
        assertArrayEquals(new byte[3], Files.readAllBytes(cache.get("b", 0).toPath()));
    }
}
