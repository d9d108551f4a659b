/*
 * Builds a Typeface from fonts a font provider returned, through the platform font loader
 * (android.graphics.fonts), picking the font nearest to the requested style.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

public final class TypefaceFactory {
    public static final TypefaceFactory impl = new TypefaceFactory(new FontFamilyTypefaceLoader());

    public final FontFamilyTypefaceLoader loader;

    public TypefaceFactory(FontFamilyTypefaceLoader loader) {
        this.loader = loader;
    }

    public Typeface createFromFontInfo(Context context, FontRequestResult[] results, int style) {
        return loader.createFromFontInfoWithFallback(context, results, style);
    }
}
