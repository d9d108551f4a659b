/*
 * The app's colours and a few shared static helpers. current() / getInstance() give the one theme
 * (accent, text and background colours under both the names the screens read); styleState points
 * at the camera screen's style state. The helpers check for the main thread, copy a set before it
 * is walked, resolve a theme colour attribute or a dp size, mark an option icon selected (accent
 * tint) or not, parse a "major.minor.patch[-description]" version, and combine two coroutine
 * contexts (an element of the right side replaces the left side's element with the same key).
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppTheme {

    public static volatile AppTheme instance;
    public static Object styleState;

    public final int accentColor;
    public final int textColor;
    public final int backgroundColor;
    public final int accent;
    public final int text;
    public final int background;

    public AppTheme(int accentColor, int textColor, int backgroundColor) {
        this.accentColor = accentColor;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.accent = accentColor;
        this.text = textColor;
        this.background = backgroundColor;
    }

    /** Creates the theme on first use: an amber accent with white text on black. */
    public static AppTheme ensureApplied() {
        AppTheme theme = instance;
        if (theme == null) {
            synchronized (AppTheme.class) {
                if (instance == null) instance = new AppTheme(0xFFFFB300, 0xFFFFFFFF, 0xFF000000);
                theme = instance;
            }
        }
        return theme;
    }

    public static AppTheme current() {
        return ensureApplied();
    }

    public static AppTheme getInstance() {
        return ensureApplied();
    }

    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    /** A snapshot of the collection, so it can be walked while listeners change it. */
    public static ArrayList copyOf(Collection items) {
        synchronized (items) {
            return new ArrayList(items);
        }
    }

    /** The colour of a theme attribute of the view's context, or 0 when the theme has none. */
    public static int resolveColor(View view, int attr) {
        TypedValue value = new TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(attr, value, true)) return 0;
        return value.resourceId != 0
                ? view.getContext().getColor(value.resourceId) : value.data;
    }

    /** dp in pixels, rounded. */
    public static int resolveDimension(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A selected icon is tinted with the accent colour; any other keeps its own colours. */
    public static void setSelected(ImageView view, boolean selected) {
        view.setSelected(selected);
        view.setImageTintList(selected ? ColorStateList.valueOf(current().accentColor) : null);
    }

    private static final Pattern VERSION = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?");

    /** Parses "1.2.3" or "1.2.3-desc"; anything else gives null. */
    public static Version parseVersion(String version) {
        Matcher m = VERSION.matcher(version);
        if (!m.matches()) return null;
        return new Version(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                Integer.parseInt(m.group(3)), m.group(4) != null ? m.group(4) : "");
    }

    /** left + right: every element of right replaces the element of left with the same key. */
    public static CoroutineContext combine(CoroutineContext left, CoroutineContext right) {
        if (right == EmptyCoroutineContext.INSTANCE) return left;
        return (CoroutineContext) right.fold(left, (acc, element) -> {
            ContextElement e = (ContextElement) element;
            CoroutineContext removed = ((CoroutineContext) acc).minusKey(e.getKey());
            return removed == EmptyCoroutineContext.INSTANCE ? e : new Combined(removed, e);
        });
    }

    /** A context of a left context and one element. */
    public static final class Combined implements CoroutineContext {
        public final CoroutineContext left;
        public final ContextElement element;

        public Combined(CoroutineContext left, ContextElement element) {
            this.left = left;
            this.element = element;
        }

        @Override
        public ContextElement get(ContextKey key) {
            ContextElement found = element.get(key);
            return found != null ? found : left.get(key);
        }

        @Override
        public Object fold(Object initial, BinaryFunction operation) {
            return operation.invoke(left.fold(initial, operation), element);
        }

        @Override
        public CoroutineContext minusKey(ContextKey key) {
            if (element.get(key) != null) return left;
            CoroutineContext newLeft = left.minusKey(key);
            if (newLeft == left) return this;
            return newLeft == EmptyCoroutineContext.INSTANCE ? element : new Combined(newLeft, element);
        }

        @Override
        public CoroutineContext plus(CoroutineContext context) {
            return combine(this, context);
        }
    }
}
