/*
 * Where a capture of the camera screen stands.
 */
package unnamed;

public enum CaptureState {
    IDLE,
    COUNTDOWN,
    CAPTURING,
    RECORDING
}
