/*
 * Size, margins (in pixels) and gravity that a container binding applies to its root view.
 */
package unnamed;

public class LayoutSpec {
    public final int width;
    public final int height;
    public final int marginStart;
    public final int marginTop;
    public final int marginEnd;
    public final int marginBottom;
    public final int gravity;

    public LayoutSpec(int width, int height, int marginStart, int marginTop, int marginEnd,
                      int marginBottom, int gravity) {
        this.width = width;
        this.height = height;
        this.marginStart = marginStart;
        this.marginTop = marginTop;
        this.marginEnd = marginEnd;
        this.marginBottom = marginBottom;
        this.gravity = gravity;
    }
}
