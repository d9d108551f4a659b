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
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.window.extensions.layout.WindowLayoutComponent;

import java.lang.reflect.Method;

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
     * The window-layout backend over the device's window extensions: a WindowLayoutAdapter of the
     * source's layout component, or null when the device has none or it cannot be reached.
     */
    public static Object toValue(ValueSource source) {
        try {
            WindowLayoutComponent component = source.windowLayoutComponent();
            return component == null ? null : new WindowLayoutAdapter(component, source.bridge);
        } catch (Throwable unavailable) {
            return null;
        }
    }
}
