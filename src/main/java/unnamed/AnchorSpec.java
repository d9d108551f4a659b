/*
 * How one area is anchored: to the LEFT or RIGHT offset, with margins in dp from it and from the
 * centre line, and its vertical alignment to the centre line (ordinal 0 top, 1 centre, 2 bottom).
 */
package unnamed;

public final class AnchorSpec {
    public final Anchor side;
    public final int marginX;
    public final int marginY;
    public final Object alignment;

    public AnchorSpec(Anchor side, int marginX, int marginY, Object alignment) {
        this.side = side;
        this.marginX = marginX;
        this.marginY = marginY;
        this.alignment = alignment;
    }
}
