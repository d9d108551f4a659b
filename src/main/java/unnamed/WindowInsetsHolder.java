/*
 * Base insets implementation whose getters return empty defaults: not round, not consumed, no
 * cutout, no gesture insets, and no-op setters. CONSUMED is built once at class load by a builder
 * chosen by SDK level: 30 and up, 29, or older. equals and hashCode go through the overridable
 * getters, so subclasses returning real values compare by those values.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public class WindowInsetsHolder {
    public static final WindowInsetsData CONSUMED;

    static {
        int i = Build.VERSION.SDK_INT;
        // The chain builds an empty insets object, then follows its original, root and consumed
        // insets in turn.
        CONSUMED = (i >= 30 ? new InsetsBuilderV30() : i >= 29 ? new InsetsBuilderV29() : new InsetsBuilderBase())
                .build().impl.getOriginal().impl.getRootInsets().impl.getConsumedInsets();
    }

    public final WindowInsetsData impl;

    public WindowInsetsHolder(WindowInsetsData impl) {
        this.impl = impl;
    }

    public WindowInsetsData getOriginal() {
        return impl;
    }

    public boolean isRound() {
        return false;
    }

    public boolean isConsumed() {
        return false;
    }

    public void setRootWindowInsets(WindowInsetsData insets) {
    }

    public void setStableInsets(EdgeInsets insets) {
    }

    public void setInsetsArray(EdgeInsets[] insets) {
    }

    public WindowInsetsData getRootInsets() {
        return impl;
    }

    public WindowInsetsData getConsumedInsets() {
        return impl;
    }

    public CutoutInfo getDisplayCutout() {
        return null;
    }

    public void installTo(View view) {
    }

    public EdgeInsets getMandatorySystemGestureInsets() {
        return EdgeInsets.NONE;
    }

    public EdgeInsets getSystemGestureInsets() {
        return EdgeInsets.NONE;
    }

    /**
     * Ignores the amounts and always returns CONSUMED in this base class.
     */
    public WindowInsetsData inset(int left, int top, int right, int bottom) {
        return CONSUMED;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WindowInsetsHolder)) return false;
        WindowInsetsHolder other = (WindowInsetsHolder) o;
        // impl is not compared, only the five getter results are, and hashCode hashes the same
        // five to stay consistent with equals.
        return isRound() == other.isRound()
                && isConsumed() == other.isConsumed()
                && ObjectHelper.safeEquals(getSystemGestureInsets(), other.getSystemGestureInsets())
                && ObjectHelper.safeEquals(getMandatorySystemGestureInsets(), other.getMandatorySystemGestureInsets())
                && ObjectHelper.safeEquals(getDisplayCutout(), other.getDisplayCutout());
    }

    @Override
    public int hashCode() {
        return ObjectHelper.hashOf(isRound(), isConsumed(),
                getSystemGestureInsets(), getMandatorySystemGestureInsets(), getDisplayCutout());
    }
}
