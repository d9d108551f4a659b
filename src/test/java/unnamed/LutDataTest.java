/*
 * Tests LutData parsing of .cube text. It covers bundled tables decoded through AssetLutSource,
 * DOMAIN_MIN and DOMAIN_MAX scaling into 0..1, the red-fastest order of entries, the byte strip
 * built by toStrip, and IOException for malformed files.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** .cube parsing: domain scaling, red-fastest order, the strip layout and rejected files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LutDataTest {
    /**
     * Feeds the text as UTF-8 bytes to the stream-based parser.
     */
    private static LutData parse(String text) throws IOException {
        return LutData.parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void bundledLutsDecodeThroughTheAssetSource() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AssetLutSource source = new AssetLutSource(app.getAssets());
        String[] names = app.getAssets().list("lut");
        assertTrue(names.length >= 3);
        for (String name : names) {
            LutData lut = source.decode(new LutItem(name, name, "lut/" + name));
            // Each bundled table has size 8, so 8*8*8 entries of three floats each, 1536 values.
            assertEquals(8, lut.size);
            assertEquals(8 * 8 * 8 * 3, lut.table.length);
        }
    }

    @Test
    public void domainIsScaledAndStripPutsBlueSlicesSideBySide() throws Exception {
        StringBuilder cube = new StringBuilder("# comment\nTITLE \"t\"\nLUT_3D_SIZE 2\nDOMAIN_MIN 0 0 0\nDOMAIN_MAX 2 2 2\n");
        // Entry i (red fastest) holds (i, 0, 2) in a 0..2 domain.
        for (int i = 0; i < 8; i++) cube.append(i % 2 * 2).append(" 0 ").append(2).append('\n');
        // Red 2 in the 0..2 domain becomes 1.0, and the title is taken without its quotes.
        LutData lut = parse(cube.toString());
        assertEquals("t", lut.title);
        assertEquals(2, lut.size);
        assertEquals(1f, lut.table[3], 0f); // entry 1 (r=1) red
        assertEquals(1f, lut.table[5], 0f); // blue scaled to 1
        ByteBuffer strip = lut.toStrip();
        // The strip is size*size = 4 pixels wide and size = 2 rows high, at 4 bytes per pixel: 32
        // bytes.
        assertEquals(4 * 2 * 4, strip.capacity());
        // Row 0: (r0,b0) (r1,b0) (r0,b1) (r1,b1); pixel 1 is entry r=1 -> red 255.
        assertEquals((byte) 255, strip.get(4));
        // Byte 8 starts pixel 2, entry r=0 with b=1, whose red is 0; byte 15 is the last byte of
        // pixel 3.
        assertEquals((byte) 0, strip.get(8));
        assertEquals((byte) 255, strip.get(15));
    }

    @Test
    public void malformedFilesAreRejected() {
        // In order: too few entries for size 2, data before the size line, size 1, a 1D table and
        // no size line at all.
        String[] bad = {
                "LUT_3D_SIZE 2\n0 0 0\n",
                "0 0 0\nLUT_3D_SIZE 2\n",
                "LUT_3D_SIZE 1\n0 0 0\n",
                "LUT_1D_SIZE 4\n",
                "TITLE \"x\"\n",
        };
        for (String text : bad) {
            try {
                parse(text);
                fail("accepted: " + text);
            } catch (IOException expected) {
            }
        }
    }
}
