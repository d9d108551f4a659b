/*
 * Couples an animated icon to the TintableView that shows it: a TintAnimationCallback built on
 * this host keeps the icon tinted with the view's iconTint while the animation runs.
 */
package unnamed;

public final class AnimatedTintHost {
    public final TintableView view;

    public AnimatedTintHost(TintableView view) {
        this.view = view;
    }
}
