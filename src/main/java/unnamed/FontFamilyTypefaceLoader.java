/*
 * Builds platform Typeface objects through the android.graphics.fonts API from three sources: font
 * resource entries, font files opened by URI through a ContentResolver, or a single font resource.
 * The first two sources gather every loadable font into one FontFamily. They then ask findBestFont
 * for the member closest to the requested style and give its style to the Typeface. Any failure
 * outside a single font load makes the method return null instead of throwing.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class FontFamilyTypefaceLoader extends AnimationCallback {
    public static Font findBestFont(FontFamily fontFamily, int style) {
        // Style bit 1 selects weight 700 over 400 and bit 2 selects italic slant; for example,
        // style 3 targets weight 700, italic.
        FontStyle targetStyle = new FontStyle(((style & 1) == 0 ? 400 : 700), ((style & 2) == 0 ? 0 : 1));
        Font bestFont = fontFamily.getFont(0);
        // The first font is the starting best, so a one-font family returns it without comparing.
        // Ties keep the earlier font, because only a strictly smaller distance replaces it.
        int bestDistance = FontFamilyTypefaceLoader.styleDistance(targetStyle, bestFont.getStyle());
        for (int index = 1; true; ++index) {
            if (index >= fontFamily.getSize()) {
                return bestFont;
            }
            Font candidate = fontFamily.getFont(index);
            int distance = FontFamilyTypefaceLoader.styleDistance(targetStyle, candidate.getStyle());
            if (distance < bestDistance) {
                bestFont = candidate;
                bestDistance = distance;
            }
        }
    }

    public static int styleDistance(FontStyle first, FontStyle second) {
        int weight = second.getWeight();
        // Weight difference counts one point per full 100 units, truncated, and a slant mismatch
        // adds 2. A target of 700 upright scores 3 + 2 = 5 against 400 italic and 2 against 500
        // upright.
        return (int) (((float) Math.abs(first.getWeight() - weight)) / 100.0f) + (first.getSlant() == second.getSlant() ? 0 : 2);
    }

    @Override  // unnamed.AnimationCallback
    public Typeface createFromFontInfo(Context context, FontFamilyEntry familyEntry, Resources resources, int style) {
        try {
            FontFileEntry[] entries = familyEntry.entries;
            FontFamily.Builder builder = null;
            for (int index = 0; index < entries.length; ++index) {
                FontFileEntry entry = entries[index];
                // An entry whose resource cannot be read is skipped rather than failing the whole
                // family.
                try {
                    Font font = new Font.Builder(resources, entry.resourceId).setWeight(entry.weight).setSlant(entry.italic ? 1 : 0).setTtcIndex(entry.ttcIndex).setFontVariationSettings(entry.variationSettings).build();
                    // The first loaded font starts the family builder and later ones are added to
                    // it. addFont throws if a font of the same style is already present, and the
                    // outer catch turns that into a null result.
                    builder = builder == null ? new FontFamily.Builder(font) : builder.addFont(font);
                }
                catch (IOException ignored) {
                }
            }
            // Null when no entry could be loaded at all.
            if (builder == null) {
                return null;
            }
            FontFamily fontFamily = builder.build();
            return new Typeface.CustomFallbackBuilder(fontFamily).setStyle(FontFamilyTypefaceLoader.findBestFont(fontFamily, style).getStyle()).build();
        }
        catch (Exception ignored) {
            return null;
        }
    }

    @Override  // unnamed.AnimationCallback
    public Typeface createFromFontInfoWithFallback(Context context, FontRequestResult[] results, int style) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            FontFamily.Builder builder = null;
            for (int index = 0; index < results.length; ++index) {
                FontRequestResult result = results[index];
                // Try-with-resources closes each descriptor after its Font is built, and a null
                // descriptor just skips that result.
                try (ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(result.uri, "r", null)) {
                    if (descriptor == null) {
                        continue;
                    }
                    Font font = new Font.Builder(descriptor).setWeight(result.weight).setSlant((result.italic ? 1 : 0)).setTtcIndex(result.ttcIndex).build();
                    builder = builder == null ? new FontFamily.Builder(font) : builder.addFont(font);
                }
                catch (IOException ignored) {
                }
            }
            if (builder == null) {
                return null;
            }
            FontFamily fontFamily = builder.build();
            return new Typeface.CustomFallbackBuilder(fontFamily).setStyle(FontFamilyTypefaceLoader.findBestFont(fontFamily, style).getStyle()).build();
        }
        catch (Exception ignored) {
            return null;
        }
    }

    @Override  // unnamed.AnimationCallback
    public Typeface createFromResources(Context context, Resources resources, int resourceId, String path, int style) {
        try {
            Font font = new Font.Builder(resources, resourceId).build();
            FontFamily fontFamily = new FontFamily.Builder(font).build();
            // The Typeface style comes from the font itself, so the style argument has no effect
            // here.
            return new Typeface.CustomFallbackBuilder(fontFamily).setStyle(font.getStyle()).build();
        }
        catch (Exception ignored) {
            return null;
        }
    }
}
