/*
 * Lifecycle state of the camera that CameraController publishes through its stateData: IDLE when
 * no camera is open, OPENING while camera2 opens it, READY once the session runs, CLOSING while it
 * is released and ERROR when opening or the session failed.
 */
package unnamed;

public enum CameraState {
    IDLE,
    OPENING,
    READY,
    CLOSING,
    ERROR
}
