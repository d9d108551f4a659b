/*
 * Keeps an animated drawable's tint in step with its owning view's iconTint while the animation
 * runs; nothing happens when iconTint is null.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class TintAnimationCallback extends Animatable2.AnimationCallback {
    public final AnimatedTintHost owner;

    public TintAnimationCallback(AnimatedTintHost host) {
        super();
        this.owner = host;
    }

    public final void onAnimationEnd(Drawable drawable) {
        ColorStateList tint = this.owner.view.iconTint;
        if(tint == null) {
            return;
        }

        // At the end the full ColorStateList is reapplied, so later state changes recolour the
        // drawable again.
        DrawableTintUtils.setTintList(drawable, tint);
    }

    public final void onAnimationStart(Drawable drawable) {
        TintableView view = this.owner.view;
        ColorStateList tint = view.iconTint;
        if(tint == null) {
            return;
        }

        // At the start a single colour is fixed from the view's current drawable state, with the
        // list's default colour as fallback.
        DrawableTintUtils.setTint(drawable, tint.getColorForState(view.drawableStateSet, tint.getDefaultColor()));
    }
}
