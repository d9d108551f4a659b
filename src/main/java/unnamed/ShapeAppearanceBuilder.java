/*
 * Editable copy of a ShapeAppearanceModel's twelve parts; build makes a new model of them.
 */
package unnamed;

public final class ShapeAppearanceBuilder {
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
}
