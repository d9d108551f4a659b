/*
 * Base type for drawing onto a Canvas on behalf of a RecyclerView parent.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemDecorationBase {
    public abstract void onDraw(Canvas c, RecyclerView parent);
}
