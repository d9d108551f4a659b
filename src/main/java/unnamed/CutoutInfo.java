/*
 * The display cutout that window insets report: the safe inset of each edge, which content must
 * keep clear of.
 */
package unnamed;

public abstract class CutoutInfo {
    public abstract int getSafeInsetLeft();

    public abstract int getSafeInsetTop();

    public abstract int getSafeInsetRight();

    public abstract int getSafeInsetBottom();
}
