/*
 * A registered camera feature: its spec, and how a chosen value reaches the camera controller.
 * descriptor() and spec() are the names the UI service and the camera screen read the spec by.
 */
package unnamed;

public interface FeatureHandler {
    FeatureSpec getConfig();

    void apply(FeatureValue value, CameraController controller);

    default FeatureSpec descriptor() {
        return getConfig();
    }

    default FeatureSpec spec() {
        return getConfig();
    }
}
