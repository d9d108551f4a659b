/*
 * Size of an area of the camera screen in dp.
 */
package unnamed;

public final class ElementSize {
    public final int width;
    public final int height;

    public ElementSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
