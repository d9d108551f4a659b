/*
 * Keeps the UI service in step with the camera and the screen state, by kind: capabilities (0)
 * and camera state (2) rebind the controls, the preview state (1) re-applies their visibility, the
 * containers' layout events (3) re-dispatch the items into the containers, and a new colour
 * scheme (4) re-tints the controls.
 */
package unnamed;

public final class FeatureObserver implements EventListener {
    public final UiService service;
    public final int kind;

    public FeatureObserver(UiService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
            case 2:
                service.refreshBindings();
                break;
            case 1:
                service.applyVisibility();
                break;
            case 3:
                service.dispatch();
                break;
            default:
                service.refreshInverted();
                break;
        }
    }
}
