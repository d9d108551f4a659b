/*
 * Runs start and end actions for an animation, with kind deciding both the target's type and the
 * action. Kind 0 expects a TransitionHolder, kind 1 an ActionModeHost, and any other kind an
 * AbsSeekBarHelper whose owner is an ActionModeHost. On start, kinds 0 and 1 make modeView
 * visible. On end, kinds 0 and 1 restore full alpha, while other kinds hide and reset modeView and
 * update the container; every kind then drops the finished fade animation.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** 按 kind 对不同目标执行动画开始与结束时的动作。 */
public final class AnimationStep extends AnimationCallback {
    public final int kind;
    public final Object target;

    public AnimationStep(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd() {
        switch (kind) {
            case 0 -> {
                ActionModeHost viewHolder = ((TransitionHolder) target).host;
                viewHolder.modeView.setAlpha(1.0f);
                // The listener is detached before the field is cleared, so a later fade starts
                // without this callback attached.
                viewHolder.fadeAnimation.setListener(null);
                viewHolder.fadeAnimation = null;
            }
            case 1 -> {
                ActionModeHost viewHolder = (ActionModeHost) target;
                viewHolder.modeView.setAlpha(1.0f);
                viewHolder.fadeAnimation.setListener(null);
                viewHolder.fadeAnimation = null;
            }
            default -> {
                ActionModeHost holder = (ActionModeHost) ((AbsSeekBarHelper) target).owner;
                holder.modeView.setVisibility(View.GONE);
                PopupWindow popupWindow = holder.popup;
                // With a popup, dismissing it is enough; without one, the mode view's parent is
                // passed to ViewApiHelper.update.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else if (holder.modeView.getParent() instanceof View view) {
                    ViewApiHelper.update(view);
                }

                holder.modeView.reset();
                holder.fadeAnimation.setListener(null);
                holder.fadeAnimation = null;
                ViewGroup container = holder.container;
                ViewApiHelper.update(container);
            }
        }
    }

    @Override
    public void onAnimationStart() {
        // Only kinds 0 and 1 act at start; the hiding kind does nothing until the end.
        switch (kind) {
            case 0 -> ((TransitionHolder) target).host.modeView.setVisibility(View.VISIBLE);
            case 1 -> {
                ActionModeHost holder = (ActionModeHost) target;
                holder.modeView.setVisibility(View.VISIBLE);
                if (holder.modeView.getParent() instanceof View view) {
                    ViewApiHelper.update(view);
                }
            }
        }
    }
}
