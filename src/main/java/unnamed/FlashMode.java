/*
 * Flash settings as feature values: off, on, auto, torch.
 */
package unnamed;

public enum FlashMode implements FeatureValue {
    OFF,
    ON,
    AUTO,
    TORCH;

    private FlashMode() {
    }
}
