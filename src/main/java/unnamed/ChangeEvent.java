/*
 * Layout config of one container: the row style code (AlbumTypeMapper.typeOf picks the row
 * arrangement), the orientation (2 = horizontal) and the spacing between items in dp. Equal
 * configs cause no rebuild.
 */
package unnamed;

import java.util.Objects;

public final class ChangeEvent {
    public final int style;
    public final int orientation;
    public final int spacing;

    public ChangeEvent(int style, int orientation, int spacing) {
        this.style = style;
        this.orientation = orientation;
        this.spacing = spacing;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChangeEvent)) return false;
        ChangeEvent e = (ChangeEvent) o;
        return style == e.style && orientation == e.orientation && spacing == e.spacing;
    }

    @Override
    public int hashCode() {
        return Objects.hash(style, orientation, spacing);
    }

    @Override
    public String toString() {
        return "ChangeEvent{style=" + style + ", orientation=" + orientation + ", spacing=" + spacing + "}";
    }
}
