/*
 * Each method forwards its arguments unchanged to the matching View or TextView call and returns
 * its result, adding no checks or version handling.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

/**
 * Static wrappers for text direction, layout direction and relative compound
 * drawables of {@link View} and {@link TextView}.
 */
public abstract class ViewCompatHelper {

    public static void setTextDirection(View view, int textDirection) {
        view.setTextDirection(textDirection);
    }

    public static int getTextDirection(View view) {
        return view.getTextDirection();
    }

    public static boolean isAttached(View view) {
        return view.isAttachedToWindow();
    }

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }

    public static void setRelativeCompoundDrawables(TextView textView, Drawable start,
            Drawable top, Drawable end, Drawable bottom) {
        // Relative means start and end follow the layout direction: start is the left side in
        // left-to-right layouts and the right side in right-to-left ones.
        textView.setCompoundDrawablesRelative(start, top, end, bottom);
    }

    public static void setRelativeCompoundDrawablesWithIntrinsicBoundsRes(TextView textView, int start,
            int top, int end, int bottom) {
        // Takes drawable resource ids rather than drawables, and 0 leaves that side empty.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
    }

    public static void setRelativeCompoundDrawablesWithIntrinsicBounds(TextView textView,
            Drawable start, Drawable top, Drawable end, Drawable bottom) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
    }

    public static Drawable[] getRelativeCompoundDrawables(TextView textView) {
        // The array order is start, top, end, bottom, matching the setters' parameter order.
        return textView.getCompoundDrawablesRelative();
    }

    public static Locale getTextLocale(TextView textView) {
        return textView.getTextLocale();
    }
}
