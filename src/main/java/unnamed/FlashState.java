/*
 * What the opened camera can do, read from its characteristics when it opens: whether it has a
 * flash unit (without one only OFF and the fill-light TORCH are offered), the largest digital
 * zoom, the exposure compensation range in steps, the sensor orientation and the active pixel
 * array that focus regions and zoom crops are measured in.
 */
package unnamed;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

public final class FlashState {
    public final boolean hasFlash;
    /** Flash ON and AUTO are supported: the same as hasFlash. */
    public final boolean supported;
    public final float maxZoom;
    public final int minExposure;
    public final int maxExposure;
    public final int sensorOrientation;
    public final Rect activeArray;

    public FlashState(boolean hasFlash, float maxZoom, int minExposure, int maxExposure,
                      int sensorOrientation, Rect activeArray) {
        this.hasFlash = hasFlash;
        this.supported = hasFlash;
        this.maxZoom = maxZoom;
        this.minExposure = minExposure;
        this.maxExposure = maxExposure;
        this.sensorOrientation = sensorOrientation;
        this.activeArray = activeArray;
    }

    /** Missing keys count as no flash, no zoom (1.0), an empty EV range and orientation 0. */
    public static FlashState from(CameraCharacteristics ch) {
        Boolean flash = ch.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        Float zoom = ch.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        Range<Integer> ev = ch.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        Integer orientation = ch.get(CameraCharacteristics.SENSOR_ORIENTATION);
        return new FlashState(flash != null && flash,
                zoom != null && zoom >= 1f ? zoom : 1f,
                ev != null ? ev.getLower() : 0,
                ev != null ? ev.getUpper() : 0,
                orientation != null ? orientation : 0,
                ch.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE));
    }

    @Override
    public String toString() {
        return "FlashState{flash=" + hasFlash + " maxZoom=" + maxZoom + " ev=" + minExposure + ".." + maxExposure
                + " sensor=" + sensorOrientation + " active=" + activeArray + "}";
    }
}
