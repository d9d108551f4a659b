/*
 * The capture mode feature value: a shutter tap takes a photo in PHOTO and starts or stops a
 * recording in VIDEO. Feature values are stored per mode.
 */
package unnamed;

public enum CaptureMode implements FeatureValue {
    PHOTO,
    VIDEO
}
