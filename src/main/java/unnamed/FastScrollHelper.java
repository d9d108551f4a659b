/*
 * Scroll thumbs of a RecyclerView. It draws as an item decoration and is told of scrolls through
 * a FastScrollListener, which works out whether each axis needs a bar and where its thumb is.
 * State 0 hides the thumbs, 1 shows them; the thumbs hide again after a second without scrolling.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

public final class FastScrollHelper extends ItemDecorationBase implements Runnable {
    public final RecyclerView recyclerView;
    public final int thumbThickness;
    public final int scrollbarMinimumRange;
    public int recyclerViewWidth;
    public int recyclerViewHeight;
    public boolean needVerticalScrollbar;
    public boolean needHorizontalScrollbar;
    public int verticalThumbCenterY;
    public int verticalThumbHeight;
    public int horizontalThumbCenterX;
    public int horizontalThumbWidth;
    public int state;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FastScrollHelper(RecyclerView recyclerView, int thumbThickness, int scrollbarMinimumRange) {
        this.recyclerView = recyclerView;
        this.thumbThickness = thumbThickness;
        this.scrollbarMinimumRange = scrollbarMinimumRange;
        this.paint.setColor(0x99FFFFFF);
        recyclerView.addItemDecoration(this);
        recyclerView.addOnScrollListener(new FastScrollListener(this));
    }

    public void setState(int state) {
        this.state = state;
        this.recyclerView.removeCallbacks(this);
        if (state == 1) {
            this.recyclerView.postDelayed(this, 1000);
        }
        this.recyclerView.invalidate();
    }

    /** Hides the thumbs once scrolling has stopped. */
    @Override
    public void run() {
        setState(0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // A size change hides the thumbs until the next scroll places them for the new size.
        if (this.recyclerViewWidth != parent.getWidth() || this.recyclerViewHeight != parent.getHeight()) {
            this.recyclerViewWidth = parent.getWidth();
            this.recyclerViewHeight = parent.getHeight();
            if (this.state != 0) {
                setState(0);
            }
            return;
        }
        if (this.state == 0) {
            return;
        }
        if (this.needVerticalScrollbar) {
            float top = this.verticalThumbCenterY - this.verticalThumbHeight / 2f;
            c.drawRect(this.recyclerViewWidth - this.thumbThickness, top, this.recyclerViewWidth,
                    top + this.verticalThumbHeight, this.paint);
        }
        if (this.needHorizontalScrollbar) {
            float left = this.horizontalThumbCenterX - this.horizontalThumbWidth / 2f;
            c.drawRect(left, this.recyclerViewHeight - this.thumbThickness, left + this.horizontalThumbWidth,
                    this.recyclerViewHeight, this.paint);
        }
    }
}
