/*
 * Checks the two value domains against fixed inputs. A DiscreteDomain of flash modes maps anything
 * outside its set, null included, to its fallback. A RangeDomain clamps a float to its bounds,
 * rounds it to the step and returns a FloatValue that carries the domain's own min, max and step.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;

import org.junit.Test;

/** The rules of the feature domains: discrete sets with a fallback and float ranges with steps. */
public class ValueDomainTest {

    @Test
    public void videoFlashDomainKeepsOffAndTorchAndFallsBackToOff() {
        DiscreteDomain video = new DiscreteDomain(new HashSet<>(EnumSet.of(FlashMode.OFF, FlashMode.TORCH)), FlashMode.OFF);
        assertEquals(FlashMode.TORCH, video.coerce(FlashMode.TORCH));
        // ON is not in {OFF, TORCH}, so even plain coerce answers with the fallback OFF.
        assertEquals(FlashMode.OFF, video.coerce(FlashMode.ON));
        assertEquals(FlashMode.OFF, video.coerceOrFallback(FlashMode.AUTO));
        assertEquals(FlashMode.OFF, video.coerceOrFallback(null));
        assertFalse(video.contains(FlashMode.AUTO));
        // Order of the given set does not matter for equality.
        LinkedHashSet<FlashMode> reversed = new LinkedHashSet<>();
        reversed.add(FlashMode.TORCH);
        reversed.add(FlashMode.OFF);
        // Equality compares the members and the fallback, so the same set with fallback TORCH is
        // not equal.
        assertEquals(video, new DiscreteDomain(reversed, FlashMode.OFF));
        assertFalse(video.equals(new DiscreteDomain(reversed, FlashMode.TORCH)));
    }

    @Test
    public void rangeClampsSnapsToStepAndCarriesItsRange() {
        RangeDomain zoom = new RangeDomain(1.0f, 5.0f, 0.01f);
        // 7.3 is above 5 and clamps to it; the result takes 1, 5 and 0.01 from the domain, not the
        // 0 and 0 of the input.
        assertEquals(new FloatValue(5.0f, 1.0f, 5.0f, 0.01f), zoom.coerce(new FloatValue(7.3f, 0f, 0f, 0.01f)));
        assertEquals(new FloatValue(1.0f, 1.0f, 5.0f, 0.01f), zoom.coerce(new FloatValue(0.4f, 0f, 0f, 0.01f)));
        assertEquals(2.34f, ((FloatValue) zoom.coerce(new FloatValue(2.3409f, 0f, 0f, 0.01f))).value, 1e-4f);
        assertTrue(zoom.contains(new FloatValue(3f, 0f, 0f, 0f)));
        assertFalse(zoom.contains(FlashMode.ON));

        RangeDomain beauty = new RangeDomain(0f, 100f, 1f);
        // 57.6 rounds to the nearest whole step, 58, not down to 57.
        assertEquals(58f, ((FloatValue) beauty.coerce(new FloatValue(57.6f, 0f, 100f, 1f))).value, 0f);
        // A value of another type falls back to the range's minimum.
        assertEquals(new FloatValue(0f, 0f, 100f, 1f), beauty.coerceOrFallback(GridMode.ON));
    }
}
