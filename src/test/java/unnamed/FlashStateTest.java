/*
 * Checks that FlashState.from reads flash availability, maximum digital zoom, the exposure
 * compensation range, sensor orientation and the active array from CameraCharacteristics built
 * through Robolectric's shadow, and what it falls back to when those keys are missing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlashStateTest {
    @Test
    public void capabilitiesAreReadFromTheCharacteristics() {
        CameraCharacteristics ch = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics s = shadowOf(ch);
        s.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        s.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 8f);
        s.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, new Range<>(-12, 12));
        s.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        s.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        // Built from the characteristics filled in just above.
        FlashState caps = FlashState.from(ch);
        assertTrue(caps.hasFlash && caps.supported);
        assertEquals(8f, caps.maxZoom, 0f);
        assertEquals(-12, caps.minExposure);
        assertEquals(12, caps.maxExposure);
        assertEquals(90, caps.sensorOrientation);
        assertEquals(4000, caps.activeArray.width());

        // A front camera without these keys: no flash, no zoom, an empty EV range.
        FlashState bare = FlashState.from(ShadowCameraCharacteristics.newCameraCharacteristics());
        assertFalse(bare.hasFlash);
        // A missing zoom key yields 1f, a zoom factor that changes nothing.
        assertEquals(1f, bare.maxZoom, 0f);
        // Only the equality of the two bounds is checked, not their actual values.
        assertEquals(bare.minExposure, bare.maxExposure);
    }
}
