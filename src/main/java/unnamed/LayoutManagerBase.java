/*
 * Base of the layout managers that place a RecyclerView's children. The view sets width,
 * height and their measure modes before each layout pass; the manager takes views from the
 * Recycler, adds, measures and places them, and scrolls by moving its content. Children are
 * read through the view's child list without the views that are only kept for an animation.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutManagerBase {
    public RecyclerView recyclerView;
    public int width;
    public int height;
    public int widthMode = View.MeasureSpec.EXACTLY;
    public int heightMode = View.MeasureSpec.EXACTLY;

    public abstract void onLayoutChildren(Recycler recycler);

    public LayoutParamsWrapper generateDefaultLayoutParams() {
        return new LayoutParamsWrapper(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public LayoutParamsWrapper generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof ViewGroup.MarginLayoutParams
                ? new LayoutParamsWrapper((ViewGroup.MarginLayoutParams) lp) : new LayoutParamsWrapper(lp);
    }

    public boolean checkLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof LayoutParamsWrapper;
    }

    public LayoutParamsWrapper generateLayoutParams(Context context, AttributeSet attrs) {
        return new LayoutParamsWrapper(context, attrs);
    }

    public boolean canScrollHorizontally() {
        return false;
    }

    public boolean canScrollVertically() {
        return false;
    }

    /** Scrolls the content by dx and returns how much of it was taken. */
    public int scrollHorizontallyBy(int dx, Recycler recycler) {
        return 0;
    }

    public int scrollVerticallyBy(int dy, Recycler recycler) {
        return 0;
    }

    public void scrollToPosition(int position) {
    }

    /** Adds the positions that a scroll of dx, dy would show next to the prefetch registry. */
    public void collectAdjacentPrefetchPositions(int dx, int dy, NestedScrollHelper registry) {
    }

    public int computeHorizontalScrollOffset() {
        return 0;
    }

    public int computeHorizontalScrollRange() {
        return 0;
    }

    public int computeHorizontalScrollExtent() {
        return 0;
    }

    public int computeVerticalScrollOffset() {
        return 0;
    }

    public int computeVerticalScrollRange() {
        return 0;
    }

    public int computeVerticalScrollExtent() {
        return 0;
    }

    /** Adapter changes, told before the layout that shows them; all positions are adapter positions. */
    public void onItemsAdded(int positionStart, int itemCount) {
        onItemsChanged(positionStart);
    }

    public void onItemsRemoved(int positionStart, int itemCount) {
        onItemsChanged(positionStart);
    }

    public void onItemsMoved(int from, int to) {
        onItemsChanged(Math.min(from, to));
    }

    public void onItemsUpdated(int positionStart, int itemCount) {
        onItemsChanged(positionStart);
    }

    /** Forgets what the manager measured for positions from firstChanged on. */
    public void onItemsChanged(int firstChanged) {
    }

    public int getItemCount() {
        RecyclerView rv = this.recyclerView;
        return rv == null || rv.l == null ? 0 : rv.l.getItemCount();
    }

    public int getPaddingLeft() {
        return this.recyclerView == null ? 0 : this.recyclerView.getPaddingLeft();
    }

    public int getPaddingTop() {
        return this.recyclerView == null ? 0 : this.recyclerView.getPaddingTop();
    }

    public int getPaddingRight() {
        return this.recyclerView == null ? 0 : this.recyclerView.getPaddingRight();
    }

    public int getPaddingBottom() {
        return this.recyclerView == null ? 0 : this.recyclerView.getPaddingBottom();
    }

    public int getChildCount() {
        return this.recyclerView == null ? 0 : this.recyclerView.e.getChildCount();
    }

    public View getChildAt(int index) {
        return this.recyclerView.e.getChildAt(index);
    }

    public void requestLayout() {
        if (this.recyclerView != null) {
            this.recyclerView.requestLayout();
        }
    }

    /** Detaches every child into the scrap of the recycler, for the layout pass to take back. */
    public void detachAndScrapAttachedViews(Recycler recycler) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            LayoutViewHolder holder = RecyclerView.E(child);
            if (holder == null || holder.shouldIgnore()) {
                continue;
            }
            this.recyclerView.detachForScrap(child);
            recycler.scrapView(holder);
        }
    }

    public void addView(View child) {
        this.recyclerView.addChildForLayout(child);
    }

    /**
     * Measures a child against the given sizes of the room it has in each axis; a negative room
     * means the axis is unbounded. Margins and decoration insets are taken off the room.
     */
    public void measureChild(View child, int roomWidth, int widthMode, int roomHeight, int heightMode) {
        LayoutParamsWrapper lp = (LayoutParamsWrapper) child.getLayoutParams();
        int usedW = lp.leftMargin + lp.rightMargin + lp.decorInsets.left + lp.decorInsets.right;
        int usedH = lp.topMargin + lp.bottomMargin + lp.decorInsets.top + lp.decorInsets.bottom;
        int wSpec = roomWidth < 0 ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                : View.MeasureSpec.makeMeasureSpec(roomWidth, widthMode);
        int hSpec = roomHeight < 0 ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                : View.MeasureSpec.makeMeasureSpec(roomHeight, heightMode);
        child.measure(ViewGroup.getChildMeasureSpec(wSpec, usedW, lp.width),
                ViewGroup.getChildMeasureSpec(hSpec, usedH, lp.height));
    }

    public int getDecoratedMeasuredWidth(View child) {
        LayoutParamsWrapper lp = (LayoutParamsWrapper) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + lp.decorInsets.left + lp.decorInsets.right;
    }

    public int getDecoratedMeasuredHeight(View child) {
        LayoutParamsWrapper lp = (LayoutParamsWrapper) child.getLayoutParams();
        return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + lp.decorInsets.top + lp.decorInsets.bottom;
    }

    /** Places a child with its decorated (outer) top-left corner at left, top. */
    public void layoutDecorated(View child, int left, int top) {
        LayoutParamsWrapper lp = (LayoutParamsWrapper) child.getLayoutParams();
        int l = left + lp.leftMargin + lp.decorInsets.left;
        int t = top + lp.topMargin + lp.decorInsets.top;
        child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
    }
}
