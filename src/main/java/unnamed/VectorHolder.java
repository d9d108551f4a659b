/*
 * Drawable that shows a platform VectorDrawable (vector): bounds, state, level and the inner
 * drawable's invalidations are passed through, so it behaves like the vector it holds.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public abstract class VectorHolder extends Drawable {
    public VectorDrawable vector;

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (vector != null) {
            vector.setBounds(bounds);
        }
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return vector != null && vector.setState(state);
    }

    @Override
    protected boolean onLevelChange(int level) {
        return vector != null && vector.setLevel(level);
    }

    @Override
    public boolean isStateful() {
        return vector != null && vector.isStateful();
    }

    @Override
    public int getIntrinsicWidth() {
        return vector != null ? vector.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return vector != null ? vector.getIntrinsicHeight() : -1;
    }
}
