/*
 * Common part of the linear, grid and staggered layout managers. The content is one long strip
 * along the orientation's axis (0 horizontal, 1 vertical) and scrollOffset is how far it is
 * scrolled. Subclasses measure items on demand, up to the point a layout or scroll needs, keep
 * those sizes, and lay out the window of the strip that the view shows. A scroll stops at the
 * start and, once the last item has been measured, at the end of the content.
 */
package unnamed;

import android.view.View;

public abstract class BaseLayoutManager extends LayoutManagerBase {
    public final int orientation;
    public int scrollOffset;
    public int pendingScrollPosition = -1;
    /** Measures children along the orientation's axis. */
    public final OrientationHelper axis;

    protected BaseLayoutManager(int orientation) {
        if (orientation != 0 && orientation != 1) {
            throw new IllegalArgumentException("invalid orientation: " + orientation);
        }
        this.orientation = orientation;
        this.axis = new OrientationHelper(this, orientation);
    }

    public static int getPosition(View view) {
        return ((LayoutParamsWrapper) view.getLayoutParams()).viewHolder.position;
    }

    /** Measures items until the content reaches limit or all are measured; returns the content end known so far. */
    protected abstract int measureUpTo(Recycler recycler, int limit);

    protected abstract boolean isAllMeasured();

    /** The start of the item at position along the strip, measuring what lies before it. */
    protected abstract int offsetOfPosition(Recycler recycler, int position);

    /** Adds and places the children that the window from scrollOffset on shows. */
    protected abstract void layoutWindow(Recycler recycler);

    /** How many positions the next line holds (what a prefetch asks for ahead of a scroll). */
    protected int positionsPerLine() {
        return 1;
    }

    public int getSpace() {
        return this.orientation == 0 ? this.width - getPaddingLeft() - getPaddingRight()
                : this.height - getPaddingTop() - getPaddingBottom();
    }

    public int getCrossSpace() {
        return this.orientation == 0 ? this.height - getPaddingTop() - getPaddingBottom()
                : this.width - getPaddingLeft() - getPaddingRight();
    }

    /** The measure mode that the view's own size leaves for the cross axis. */
    public int getCrossMode() {
        return this.orientation == 0 ? this.heightMode : this.widthMode;
    }

    /** Measures a child against a cell of crossRoom across and the view's room along the strip. */
    public void measureItem(View child, int crossRoom, int crossMode) {
        if (this.orientation == 1) {
            measureChild(child, crossRoom, crossMode, getSpace(), View.MeasureSpec.EXACTLY);
        } else {
            measureChild(child, getSpace(), View.MeasureSpec.EXACTLY, crossRoom, crossMode);
        }
    }

    public int mainSize(View child) {
        return this.orientation == 1 ? getDecoratedMeasuredHeight(child) : getDecoratedMeasuredWidth(child);
    }

    /** Places a child by its strip start (already scrolled) and its cross start. */
    public void place(View child, int main, int cross) {
        int mainStart = this.orientation == 1 ? getPaddingTop() : getPaddingLeft();
        int crossStart = this.orientation == 1 ? getPaddingLeft() : getPaddingTop();
        if (this.orientation == 1) {
            layoutDecorated(child, crossStart + cross, mainStart + main);
        } else {
            layoutDecorated(child, mainStart + main, crossStart + cross);
        }
    }

    private int clampOffset(Recycler recycler, int target) {
        int space = getSpace();
        int end = measureUpTo(recycler, Math.max(0, target) + space);
        if (isAllMeasured()) {
            target = Math.min(target, Math.max(0, end - space));
        }
        return Math.max(0, target);
    }

    @Override
    public void onLayoutChildren(Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            this.scrollOffset = 0;
            return;
        }
        if (this.pendingScrollPosition >= 0) {
            this.scrollOffset = offsetOfPosition(recycler, Math.min(this.pendingScrollPosition, getItemCount() - 1));
            this.pendingScrollPosition = -1;
        }
        this.scrollOffset = clampOffset(recycler, this.scrollOffset);
        layoutWindow(recycler);
    }

    private int scrollBy(int delta, Recycler recycler) {
        if (getItemCount() == 0 || delta == 0) {
            return 0;
        }
        int target = clampOffset(recycler, this.scrollOffset + delta);
        int consumed = target - this.scrollOffset;
        if (consumed != 0) {
            this.scrollOffset = target;
            detachAndScrapAttachedViews(recycler);
            layoutWindow(recycler);
        }
        recycler.clearScrap();
        return consumed;
    }

    @Override
    public boolean canScrollHorizontally() {
        return this.orientation == 0;
    }

    @Override
    public boolean canScrollVertically() {
        return this.orientation == 1;
    }

    @Override
    public int scrollHorizontallyBy(int dx, Recycler recycler) {
        return this.orientation == 0 ? scrollBy(dx, recycler) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, Recycler recycler) {
        return this.orientation == 1 ? scrollBy(dy, recycler) : 0;
    }

    @Override
    public void scrollToPosition(int position) {
        this.pendingScrollPosition = position;
        requestLayout();
    }

    /** The length of the whole content: exact once every item is measured, else extrapolated. */
    public abstract int estimateContentLength();

    @Override
    public int computeHorizontalScrollOffset() {
        return this.orientation == 0 ? this.scrollOffset : 0;
    }

    @Override
    public int computeHorizontalScrollRange() {
        return this.orientation == 0 ? estimateContentLength() : 0;
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return this.orientation == 0 ? getSpace() : 0;
    }

    @Override
    public int computeVerticalScrollOffset() {
        return this.orientation == 1 ? this.scrollOffset : 0;
    }

    @Override
    public int computeVerticalScrollRange() {
        return this.orientation == 1 ? estimateContentLength() : 0;
    }

    @Override
    public int computeVerticalScrollExtent() {
        return this.orientation == 1 ? getSpace() : 0;
    }

    /**
     * Scrolling forward asks for the line after the last child, backward for the line before the
     * first, each with its distance from the edge of the view.
     */
    @Override
    public void collectAdjacentPrefetchPositions(int dx, int dy, NestedScrollHelper registry) {
        int delta = this.orientation == 0 ? dx : dy;
        if (delta == 0 || getChildCount() == 0) {
            return;
        }
        View edgeChild = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (edgeChild == null || (delta > 0) == (getPosition(child) > getPosition(edgeChild))) {
                edgeChild = child;
            }
        }
        int perLine = positionsPerLine();
        if (delta > 0) {
            int distance = Math.max(0, this.axis.getDecoratedEnd(edgeChild) - this.axis.getEndAfterPadding());
            for (int p = getPosition(edgeChild) + 1; p <= getPosition(edgeChild) + perLine && p < getItemCount(); p++) {
                registry.addPosition(p, distance);
            }
        } else {
            int distance = Math.max(0, this.axis.getStartAfterPadding() - this.axis.getDecoratedStart(edgeChild));
            for (int p = getPosition(edgeChild) - 1; p >= getPosition(edgeChild) - perLine && p >= 0; p--) {
                registry.addPosition(p, distance);
            }
        }
    }
}
