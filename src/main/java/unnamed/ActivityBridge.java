/*
 * Holds the camera activity for the shutter (which reads the activity back as the wrapper's
 * delegate to ask for the audio permission); kind is the wrapper's type tag.
 */
package unnamed;

public final class ActivityBridge extends MultiTypeWrapper {

    public ActivityBridge(int kind, Object activity) {
        super(kind, activity);
    }
}
