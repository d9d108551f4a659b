/*
 * Holds the typeface builder of this platform: the android.graphics.fonts one
 * (FontFamilyTypefaceLoader), which picks the font nearest to the requested style.
 */
package unnamed;

public final class TypefaceFactory {
    public static final AnimationCallback impl = new FontFamilyTypefaceLoader();

    private TypefaceFactory() {
    }
}
