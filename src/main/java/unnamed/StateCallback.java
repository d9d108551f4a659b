/*
 * Observer of a camera-screen live value, by kind: kind 0 (screen, bridge state) re-fits the bottom
 * bar when the aspect ratio changes; kind 1 (the renderer's callbacks, with the LUT cache) empties
 * the cache of decoded LUTs when the renderer reports a reset; kind 2 (UI service, feature
 * handler) applies each new value of the feature to the camera controller.
 */
package unnamed;

import com.pelvaren.colorcamera.ui.CameraActivity;

import java.util.HashMap;

public final class StateCallback implements EventListener {
    public final Object owner;
    public final int kind;
    public final Object target;

    public StateCallback(Object owner, int kind, Object target) {
        this.owner = owner;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                ((CameraActivity) owner).updateBottomBarVisibility();
                break;
            case 1: {
                HashMap cache = (HashMap) ((AbsSeekBarHelper) target).cacheMap;
                synchronized (cache) {
                    cache.clear();
                }
                break;
            }
            default: {
                ValueEvent event = (ValueEvent) value;
                if (event != null && event.value != null) {
                    UiService service = (UiService) owner;
                    ((FeatureHandler) target).apply(event.value, service.registry.controller);
                }
                break;
            }
        }
    }
}
