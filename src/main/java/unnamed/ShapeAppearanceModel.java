/*
 * Holds twelve shape parts (a treatment and a size for each corner, and an encoder for each edge)
 * and copies them into a ShapeAppearanceBuilder for editing. The no-argument constructor fills
 * every slot with a default, while the int constructor leaves all twelve null.
 */
package unnamed;

/** Corner treatments, corner sizes and edges of a rectangular shape. */
public final class ShapeAppearanceModel {

    public StyleResolver topLeftCorner;
    public StyleResolver topRightCorner;
    public StyleResolver bottomRightCorner;
    public StyleResolver bottomLeftCorner;

    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;

    public MultiTypeEncoder topEdge;
    public MultiTypeEncoder rightEdge;
    public MultiTypeEncoder bottomEdge;
    public MultiTypeEncoder leftEdge;

    public final ShapeAppearanceBuilder toBuilder() {
        // Only references are copied, so the builder and this model share the same corner, size
        // and edge objects; a model built with the int constructor hands the builder nulls.
        ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder();
        builder.topLeftCorner = topLeftCorner;
        builder.topRightCorner = topRightCorner;
        builder.bottomRightCorner = bottomRightCorner;
        builder.bottomLeftCorner = bottomLeftCorner;
        builder.topLeftCornerSize = topLeftCornerSize;
        builder.topRightCornerSize = topRightCornerSize;
        builder.bottomRightCornerSize = bottomRightCornerSize;
        builder.bottomLeftCornerSize = bottomLeftCornerSize;
        builder.topEdge = topEdge;
        builder.rightEdge = rightEdge;
        builder.bottomEdge = bottomEdge;
        builder.leftEdge = leftEdge;
        return builder;
    }

    public ShapeAppearanceModel() {
        // Each slot gets its own new object: a DefaultCorner per corner, a FixedCornerSize of 0
        // per corner size and a MultiTypeEncoder(0) per edge, so no two slots share an instance.
        topLeftCorner = new DefaultCorner();
        topRightCorner = new DefaultCorner();
        bottomRightCorner = new DefaultCorner();
        bottomLeftCorner = new DefaultCorner();
        topLeftCornerSize = new FixedCornerSize(0f);
        topRightCornerSize = new FixedCornerSize(0f);
        bottomRightCornerSize = new FixedCornerSize(0f);
        bottomLeftCornerSize = new FixedCornerSize(0f);
        topEdge = new MultiTypeEncoder(0);
        rightEdge = new MultiTypeEncoder(0);
        bottomEdge = new MultiTypeEncoder(0);
        leftEdge = new MultiTypeEncoder(0);
    }

    /** Leaves all fields unset. */
    public ShapeAppearanceModel(int i) {}
}
