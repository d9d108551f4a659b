/*
 * CutoutInfo over the platform DisplayCutout: the safe insets come from it, and two of them are
 * equal when their platform cutouts are.
 */
package unnamed;

import android.view.DisplayCutout;

public final class DisplayCutoutCompat extends CutoutInfo {
    public final DisplayCutout cutout;

    public DisplayCutoutCompat(DisplayCutout cutout) {
        this.cutout = cutout;
    }

    @Override
    public int getSafeInsetLeft() {
        return cutout.getSafeInsetLeft();
    }

    @Override
    public int getSafeInsetTop() {
        return cutout.getSafeInsetTop();
    }

    @Override
    public int getSafeInsetRight() {
        return cutout.getSafeInsetRight();
    }

    @Override
    public int getSafeInsetBottom() {
        return cutout.getSafeInsetBottom();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DisplayCutoutCompat && cutout.equals(((DisplayCutoutCompat) o).cutout);
    }

    @Override
    public int hashCode() {
        return cutout.hashCode();
    }

    @Override
    public String toString() {
        return "DisplayCutoutCompat{" + cutout + "}";
    }
}
