/*
 * Tests JchColor's conversion between ARGB and CAM16 lightness, chroma and hue under the default
 * viewing conditions: round trips, fixed values for white and grey, and building a colour from
 * given coordinates.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JchColorTest {
    @Test
    public void colorsSurviveTheRoundTripThroughCam16() {
        // Primaries, mid grey, a pale tint and mixed colours; each channel must come back within 1
        // of its input.
        for (int argb : new int[]{0xFF3366CC, 0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFF808080, 0xFFFFC0CB, 0xFF123456}) {
            int back = JchColor.fromArgb(argb).toArgb(ViewingConditions.DEFAULT);
            assertEquals(Color.red(argb), Color.red(back), 1);
            assertEquals(Color.green(argb), Color.green(back), 1);
            assertEquals(Color.blue(argb), Color.blue(back), 1);
        }
    }

    @Test
    public void whiteIsFullLightnessAndGreysHaveNoChroma() {
        JchColor white = JchColor.fromArgb(0xFFFFFFFF);
        assertEquals(100f, white.lightness, 0.5f);
        assertEquals(100f, white.ucsLightness, 0.5f);
        // A neutral grey must land under 2 chroma and pure red above 100.
        assertTrue(JchColor.fromArgb(0xFF777777).chroma < 2f);
        assertTrue(JchColor.fromArgb(0xFFFF0000).chroma > 100f);
        // fromJch keeps the given coordinates and reaches the same colour.
        JchColor blue = JchColor.fromArgb(0xFF0000FF);
        int again = JchColor.fromJch(blue.lightness, blue.chroma, blue.hue).toArgb(ViewingConditions.DEFAULT);
        assertEquals(255, Color.blue(again), 1);
        assertEquals(0, Color.red(again), 1);
        // The CIE white point converted to ARGB must give opaque white.
        assertEquals(0xFFFFFFFF, ColorConvert.argbFromXyz(CieConstants.whitePoint[0], CieConstants.whitePoint[1], CieConstants.whitePoint[2]));
    }
}
