/*
 * Checks that EditParams survives a toJson and fromJson round trip. It also checks how the JSON
 * form drops default fields, rejects other versions and malformed text, and tolerates bad field
 * values.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The edit parameters stored in a saved photo's EXIF comment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditParamsTest {
    @Test
    public void savedParametersComeBack() {
        EditParams saved = new EditParams("warm", ArtFilter.OIL, 40, 1700000000000L, "content://media/1",
                new float[]{0.1f, 0.2f, 0.5f, 0.6f}, -1);
        EditParams back = EditParams.fromJson(saved.toJson());
        assertEquals("warm", back.lut);
        assertEquals(ArtFilter.OIL, back.art);
        assertEquals(40, back.beauty);
        assertEquals(Long.valueOf(1700000000000L), back.srcTs);
        assertEquals("content://media/1", back.srcUri);
        assertArrayEquals(new float[]{0.1f, 0.2f, 0.5f, 0.6f}, back.crop, 1e-6f);
        assertEquals(3, back.rot);
    }

    @Test
    public void defaultsAreLeftOutAndOtherVersionsRejected() {
        String json = new EditParams(null, null, 0, null, null, new float[]{0f, 0f, 1f, 1f}, 4).toJson();
        // With every field at its default (no LUT, no art, beauty 0, the full crop 0,0,1,1 and
        // rotation 4), only the version key is written.
        assertEquals("{\"v\":1}", json);
        // A document holding nothing but the version parses to null, not to an all-default object.
        assertNull(EditParams.fromJson(json));
        assertNull(EditParams.fromJson("{\"v\":2,\"lut\":\"warm\"}"));
        assertNull(EditParams.fromJson("not json"));
        assertNull(EditParams.fromJson(""));
        // The unknown art name falls back to NONE and the two-element crop array is dropped, while
        // beauty 5 keeps the result non-null.
        EditParams unknownArt = EditParams.fromJson("{\"v\":1,\"art\":\"NEON\",\"beauty\":5,\"crop\":[1,2]}");
        assertEquals(ArtFilter.NONE, unknownArt.art);
        assertNull(unknownArt.crop);
        // NONE is a default again, so writing the object back out leaves the art key out.
        assertFalse(unknownArt.toJson().contains("art"));
    }
}
