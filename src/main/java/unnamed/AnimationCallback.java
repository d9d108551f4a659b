/*
 * Shared base of callbacks and helpers. As an animator listener it turns the platform's
 * start and end calls into onAnimationStart and onAnimationEnd for subclasses. As the typeface
 * factory base it builds Typefaces from font entries, font files and font resources by copying the
 * best-matching font to a cache file; newer platforms override these. Its static helpers lay out a
 * bound view, attach suppressed exceptions, build the window-layout backend from a ValueSource,
 * draw a drawable into a pooled bitmap and detect an image stream's type.
 */
package unnamed;

import android.animation.Animator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.window.extensions.layout.WindowLayoutComponent;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

public abstract class AnimationCallback implements Animator.AnimatorListener {
    /** The rejection an atomic step returns when its condition does not hold. */
    public static final FoldState REJECTED = new FoldState("CONDITION_FALSE", 4);

    public final int kind;

    public AnimationCallback() {
        this(0);
    }

    public AnimationCallback(int kind) {
        this.kind = kind;
    }

    public void onAnimationStart() {
    }

    public void onAnimationEnd() {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        onAnimationStart();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimationEnd();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /** Builds the Typeface of the font-provider results, as createFromFontInfoWithFallback does. */
    public Typeface createFromFontInfo(Context context, FontRequestResult[] results, int style) {
        return createFromFontInfoWithFallback(context, results, style);
    }

    /**
     * Loads the entry that best matches the style (weight 700 for bit 1, italic for bit 2) from
     * its font resource; null when the family has no entries.
     */
    public Typeface createFromFontInfo(Context context, FontFamilyEntry familyEntry, Resources resources, int style) {
        FontFileEntry best = null;
        for (FontFileEntry entry : familyEntry.entries) {
            if (best == null || styleDistance(entry.weight, entry.italic, style) < styleDistance(best.weight, best.italic, style)) {
                best = entry;
            }
        }
        return best == null ? null : createFromResources(context, resources, best.resourceId, null, style);
    }

    /**
     * Copies the font file of the result that best matches the style from its content URI into a
     * cache file and loads the Typeface from there; null when there is no result or it cannot be
     * read.
     */
    public Typeface createFromFontInfoWithFallback(Context context, FontRequestResult[] results, int style) {
        FontRequestResult best = null;
        for (FontRequestResult result : results) {
            if (best == null || styleDistance(result.weight, result.italic, style) < styleDistance(best.weight, best.italic, style)) {
                best = result;
            }
        }
        if (best == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        try (ParcelFileDescriptor descriptor = resolver.openFileDescriptor(best.uri, "r", null)) {
            if (descriptor == null) {
                return null;
            }
            return typefaceFromStream(context, new FileInputStream(descriptor.getFileDescriptor()));
        } catch (IOException | RuntimeException unreadable) {
            return null;
        }
    }

    /** Copies the font resource into a cache file and loads the Typeface from it; null on failure. */
    public Typeface createFromResources(Context context, Resources resources, int resourceId, String path, int style) {
        try {
            return typefaceFromStream(context, resources.openRawResource(resourceId));
        } catch (RuntimeException unreadable) {
            return null;
        }
    }

    private static int styleDistance(int weight, boolean italic, int style) {
        int wantedWeight = (style & 1) == 0 ? 400 : 700;
        boolean wantedItalic = (style & 2) != 0;
        return Math.abs(weight - wantedWeight) * 2 + (italic == wantedItalic ? 0 : 1);
    }

    private static Typeface typefaceFromStream(Context context, InputStream in) {
        File file = new File(context.getCacheDir(), ".font" + android.os.Process.myPid() + "-" + Thread.currentThread().getId() + "-");
        try {
            try (InputStream source = in; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = source.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return Typeface.createFromFile(file.getPath());
        } catch (IOException | RuntimeException unreadable) {
            return null;
        } finally {
            file.delete();
        }
    }

    /**
     * Gives the view the size and margins, and the gravity when its parent places children by
     * gravity (a FrameLayout or LinearLayout).
     */
    public static void applyLayout(View view, int width, int height, int marginStart, int marginTop, int marginEnd, int marginBottom, int gravity) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.setMarginStart(marginStart);
            margins.topMargin = marginTop;
            margins.setMarginEnd(marginEnd);
            margins.bottomMargin = marginBottom;
        }
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        } else if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = gravity;
        }
        view.setLayoutParams(params);
    }

    /** Draws the drawable into a pooled bitmap frame of the size, or null when it has no size. */
    public static DrawableFrame toBitmapFrame(BitmapPool pool, Drawable drawable, int width, int height) {
        return DrawableFrame.toBitmapFrame(pool, drawable, width, height);
    }

    /**
     * The type the first parser recognises in the stream's header, then the given parser's, or
     * UNKNOWN; the stream is reset to its start after every look.
     */
    public static ImageType getImageType(ArrayList parsers, InputStream stream, HeaderParser parser) {
        if (stream == null) {
            return ImageType.UNKNOWN;
        }
        InputStream in = stream.markSupported() ? stream : new BufferedInputStream(stream);
        in.mark(HeaderParser.MARK_LIMIT);
        ArrayList all = new ArrayList(parsers);
        all.add(parser);
        for (Object candidate : all) {
            try {
                ImageType type = ((ImageHeaderParser) candidate).getType(in);
                if (type != ImageType.UNKNOWN) {
                    return type;
                }
            } catch (IOException unreadable) {
                // This parser could not read the header; the next one tries from the start.
            } finally {
                try {
                    in.reset();
                } catch (IOException ignored) {
                }
            }
        }
        return ImageType.UNKNOWN;
    }

    /** Attaches suppressed to exception when the platform's Throwable.addSuppressed exists. */
    public static void addSuppressed(Throwable exception, Throwable suppressed) {
        Method method = ThrowableMethods.addSuppressedMethod;
        if (method != null && exception != suppressed) {
            try {
                method.invoke(exception, suppressed);
            } catch (ReflectiveOperationException ignored) {
            }
        }
    }

    /**
     * The window-layout backend over the device's window extensions, built by the source's factory
     * from its layout component, or null when the device has none or it cannot be reached.
     */
    public static Object toValue(ValueSource source) {
        try {
            WindowLayoutComponent component = source.windowLayoutComponent();
            return component == null ? null : source.backendFactory.invoke(component);
        } catch (Throwable unavailable) {
            return null;
        }
    }
}
