/*
 * Insets implementation over the platform WindowInsets in mPlatformInsets. It keeps the root
 * insets it is given and the visible insets of the root view it is bound to, which subclasses
 * compare; consumeDisplayCutout has nothing to consume below SDK 28 and returns the insets
 * unchanged.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class WindowInsetsCompatImpl extends WindowInsetsHolder {
    public final WindowInsets mPlatformInsets;
    public WindowInsetsData mRootWindowInsets;
    public EdgeInsets mRootViewVisibleInsets;

    public WindowInsetsCompatImpl(WindowInsetsCompat host, WindowInsets insets) {
        super(host);
        this.mPlatformInsets = insets;
    }

    @Override
    public boolean isRound() {
        return mPlatformInsets.isRound();
    }

    @Override
    public boolean isConsumed() {
        return mPlatformInsets.isConsumed();
    }

    @Override
    public void setRootWindowInsets(WindowInsetsData insets) {
        this.mRootWindowInsets = insets;
    }

    @Override
    public void installTo(View view) {
        bindRootView(view);
    }

    /** Records the root view's visible insets, the system window insets it currently has. */
    public void bindRootView(View view) {
        WindowInsets rootInsets = view.getRootWindowInsets();
        setRootViewVisibleInsets(rootInsets == null ? EdgeInsets.NONE : EdgeInsets.of(rootInsets.getSystemWindowInsetLeft(),
                rootInsets.getSystemWindowInsetTop(), rootInsets.getSystemWindowInsetRight(), rootInsets.getSystemWindowInsetBottom()));
    }

    public void setRootViewVisibleInsets(EdgeInsets insets) {
        this.mRootViewVisibleInsets = insets;
    }

    public WindowInsetsCompat consumeDisplayCutout() {
        return (WindowInsetsCompat) this.impl;
    }

    @Override
    public WindowInsetsData inset(int left, int top, int right, int bottom) {
        // Below SDK 29 the platform cannot inset the values itself, so the system window insets
        // are shrunk by the amounts, never below zero.
        WindowInsets shrunk = mPlatformInsets.replaceSystemWindowInsets(
                Math.max(0, mPlatformInsets.getSystemWindowInsetLeft() - left),
                Math.max(0, mPlatformInsets.getSystemWindowInsetTop() - top),
                Math.max(0, mPlatformInsets.getSystemWindowInsetRight() - right),
                Math.max(0, mPlatformInsets.getSystemWindowInsetBottom() - bottom));
        return WindowInsetsCompat.toWindowInsetsCompat(shrunk, null);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowInsetsCompatImpl && mPlatformInsets.equals(((WindowInsetsCompatImpl) o).mPlatformInsets);
    }

    @Override
    public int hashCode() {
        return mPlatformInsets.hashCode();
    }
}
