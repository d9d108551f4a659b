/*
 * Holds the owner of a callback: a settings view for the mode strip, an editor for its renderer,
 * or the camera screen's wiring, which re-draws its containers when the colour scheme it observes
 * changes.
 */
package unnamed;

public final class ActivityHolder implements EventListener {
    public final Object owner;

    public ActivityHolder(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        if (owner instanceof CameraWiring) {
            ((CameraWiring) owner).onSchemeChanged(value);
        }
    }
}
