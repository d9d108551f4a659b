/*
 * The parts of a screen that show a contextual action mode: the mode view, its fade animation,
 * the popup it may sit in and the container whose insets are refreshed when it comes or goes.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public final class ActionModeHost {
    public final ModeView modeView;
    public final ViewGroup container;
    public PopupWindow popup;
    public ViewPropertyAnimator fadeAnimation;

    public ActionModeHost(ModeView modeView, ViewGroup container) {
        this.modeView = modeView;
        this.container = container;
    }

    /** The view of an action mode; reset drops the mode's item views when the mode ends. */
    public static class ModeView extends FrameLayout {
        public ModeView(Context context) {
            super(context);
        }

        public void reset() {
            removeAllViews();
        }
    }
}
