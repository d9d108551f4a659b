/*
 * The VectorHolder that VectorConstantState makes: draws, tints and filters through its vector,
 * and hands out a VectorConstantState again so copies are VectorHolderImpl too.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;

/**
 * Each override forwards to vector and does nothing while vector is null.
 */
public final class VectorHolderImpl extends VectorHolder {
    @Override
    public void draw(Canvas canvas) {
        if (vector != null) {
            vector.draw(canvas);
        }
    }

    /**
     * Alpha, filter and tint are not kept here, only passed to the current vector. A vector
     * assigned later starts without them.
     */
    @Override
    public void setAlpha(int alpha) {
        if (vector != null) {
            vector.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (vector != null) {
            vector.setColorFilter(colorFilter);
        }
    }

    @Override
    public void setTintList(ColorStateList tint) {
        if (vector != null) {
            vector.setTintList(tint);
        }
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        if (vector != null) {
            vector.setTintMode(tintMode);
        }
    }

    @Override
    public int getOpacity() {
        // With no vector the holder reports TRANSPARENT, matching a draw that paints nothing.
        return vector != null ? vector.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public ConstantState getConstantState() {
        // Gives null while there is no vector, so such a holder offers no shared state to copy
        // from.
        return vector != null ? new VectorConstantState(vector.getConstantState()) : null;
    }
}
