/*
 * Where one area of the camera screen goes inside its parent: size (pixels, or -1 match / -2
 * wrap), margins and gravity; as a LayoutSpec it is what a container's binding lays its root out
 * by. Built through a PlacementBuilder.
 */
package unnamed;

import java.util.Objects;

public final class Placement extends LayoutSpec {
    public final int width;
    public final int height;
    public final int leftMargin;
    public final int topMargin;
    public final int rightMargin;
    public final int bottomMargin;
    public final int gravity;

    public Placement(PlacementBuilder builder) {
        super(builder.width, builder.height, builder.leftMargin, builder.topMargin, builder.rightMargin,
                builder.bottomMargin, builder.gravity);
        this.width = builder.width;
        this.height = builder.height;
        this.leftMargin = builder.leftMargin;
        this.topMargin = builder.topMargin;
        this.rightMargin = builder.rightMargin;
        this.bottomMargin = builder.bottomMargin;
        this.gravity = builder.gravity;
    }

    public static PlacementBuilder builder() {
        return new PlacementBuilder();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Placement)) return false;
        Placement p = (Placement) o;
        return width == p.width && height == p.height && leftMargin == p.leftMargin && topMargin == p.topMargin
                && rightMargin == p.rightMargin && bottomMargin == p.bottomMargin && gravity == p.gravity;
    }

    @Override
    public int hashCode() {
        return Objects.hash(width, height, leftMargin, topMargin, rightMargin, bottomMargin, gravity);
    }

    @Override
    public String toString() {
        return "Placement{" + width + "x" + height + " at " + leftMargin + "," + topMargin + " g=" + gravity + "}";
    }
}
