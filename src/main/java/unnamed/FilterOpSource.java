/*
 * The settings a filter operation is built from: the art style, the LUT and the beauty level.
 */
package unnamed;

public final class FilterOpSource {
    public final ArtFilter art;
    public final LutData lut;
    public final int beauty;

    public FilterOpSource(ArtFilter art, LutData lut, int beauty) {
        this.art = art;
        this.lut = lut;
        this.beauty = beauty;
    }
}
