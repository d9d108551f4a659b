/*
 * Supplies a value of the camera screen on demand, chosen by kind: kind 0 the current colours of
 * the screen's skin (SkinController; the photo card's ring tints), kind 1 the current
 * device rotation in degrees held by the orientation state (the capture rotation).
 */
package unnamed;

public final class PhotoItem implements java.util.function.Supplier {
    public final int kind;
    public final Object source;

    public PhotoItem(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return ((SkinController) source).currentColors;
            default:
                return ((OrientationState) source).rotation;
        }
    }
}
