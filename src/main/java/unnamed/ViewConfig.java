/*
 * What a style says about one area of the camera screen: whether it shows, and its layout config
 * (null for none).
 */
package unnamed;

import java.util.Objects;

public final class ViewConfig {
    public final boolean visible;
    public final ChangeEvent event;

    public ViewConfig(boolean visible, ChangeEvent event) {
        this.visible = visible;
        this.event = event;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ViewConfig)) return false;
        ViewConfig v = (ViewConfig) o;
        return visible == v.visible && Objects.equals(event, v.event);
    }

    @Override
    public int hashCode() {
        return Objects.hash(visible, event);
    }
}
