/*
 * Base of a filter operation: holds the art style, LUT and beauty level it applies, taken from a
 * FilterOpSource or left at no effect.
 */
package unnamed;

public abstract class FilterOpBase {
    public final ArtFilter art;
    public final LutData lut;
    public final int beauty;

    public FilterOpBase() {
        this(new FilterOpSource(ArtFilter.NONE, null, 0));
    }

    public FilterOpBase(FilterOpSource source) {
        this.art = source.art != null ? source.art : ArtFilter.NONE;
        this.lut = source.lut;
        this.beauty = Math.max(0, Math.min(100, source.beauty));
    }
}
