/*
 * Stand-in for androidx.recyclerview.widget.LinearLayoutManager as the app calls it: lays the
 * adapter's items out in a scrolling row (HORIZONTAL) or column (VERTICAL). Items are placed
 * in lines of spanCount items (one here, more in GridLayoutManager); each line is as long as its
 * longest item, and line lengths are kept once measured so that scrolling needs no re-measure.
 */
package androidx.recyclerview.widget;

import android.view.View;

import java.util.ArrayList;

import unnamed.BaseLayoutManager;
import unnamed.Recycler;

public class LinearLayoutManager extends BaseLayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * LinearLayoutManager has no span count; here it sits in this class for GridLayoutManager's
     * use, and the default of 1 keeps one item per line.
     */
    public int spanCount = 1;
    public final ArrayList<Integer> lineSizes = new ArrayList<>();

    /**
     * Takes only an orientation, with no Context and no reverse-layout option; LinearLayoutManager
     * has no constructor of this shape and is built from a Context, optionally with orientation
     * and reverse layout.
     */
    public LinearLayoutManager(int orientation) {
        super(orientation);
    }

    public int getOrientation() {
        return this.orientation;
    }

    public int getLineCount() {
        return (getItemCount() + this.spanCount - 1) / this.spanCount;
    }

    private int cellSize() {
        return this.spanCount == 1 ? getCrossSpace() : getCrossSpace() / this.spanCount;
    }

    private int cellMode() {
        return this.spanCount == 1 ? getCrossMode() : View.MeasureSpec.EXACTLY;
    }

    /** Binds and measures the items of one line, leaving them in the scrap for the layout to take. */
    private int measureLine(Recycler recycler, int line) {
        int size = 0;
        int first = line * this.spanCount;
        for (int p = first; p < first + this.spanCount && p < getItemCount(); p++) {
            unnamed.LayoutViewHolder holder = recycler.getHolderForPosition(p);
            measureItem(holder.itemView, cellSize(), cellMode());
            size = Math.max(size, mainSize(holder.itemView));
            if (!recycler.scrap.contains(holder)) {
                recycler.scrap.add(holder);
            }
        }
        return size;
    }

    @Override
    protected int measureUpTo(Recycler recycler, int limit) {
        int end = 0;
        for (int size : this.lineSizes) {
            end += size;
        }
        int lines = getLineCount();
        while (this.lineSizes.size() > lines) {
            end -= this.lineSizes.remove(this.lineSizes.size() - 1);
        }
        while (end < limit && this.lineSizes.size() < lines) {
            int size = measureLine(recycler, this.lineSizes.size());
            this.lineSizes.add(size);
            end += size;
        }
        return end;
    }

    @Override
    protected boolean isAllMeasured() {
        return this.lineSizes.size() >= getLineCount();
    }

    @Override
    protected int offsetOfPosition(Recycler recycler, int position) {
        int line = position / this.spanCount;
        int offset = 0;
        for (int i = 0; i < line; i++) {
            if (i >= this.lineSizes.size()) {
                this.lineSizes.add(measureLine(recycler, i));
            }
            offset += this.lineSizes.get(i);
        }
        return offset;
    }

    @Override
    protected void layoutWindow(Recycler recycler) {
        int space = getSpace();
        int cell = cellSize();
        int start = 0;
        for (int line = 0; line < this.lineSizes.size(); line++) {
            int size = this.lineSizes.get(line);
            if (start + size <= this.scrollOffset && size > 0) {
                start += size;
                continue;
            }
            if (start >= this.scrollOffset + space) {
                break;
            }
            int lineMax = 0;
            int first = line * this.spanCount;
            for (int p = first; p < first + this.spanCount && p < getItemCount(); p++) {
                View child = recycler.getViewForPosition(p);
                addView(child);
                measureItem(child, cell, cellMode());
                place(child, start - this.scrollOffset, (p - first) * cell);
                lineMax = Math.max(lineMax, mainSize(child));
            }
            // A line whose items changed size moves the lines after it in this same pass.
            this.lineSizes.set(line, lineMax);
            start += lineMax;
        }
    }

    @Override
    protected int positionsPerLine() {
        return this.spanCount;
    }

    @Override
    public int estimateContentLength() {
        int known = 0;
        for (int size : this.lineSizes) {
            known += size;
        }
        if (this.lineSizes.isEmpty() || isAllMeasured()) {
            return known;
        }
        return (int) ((long) known * getLineCount() / this.lineSizes.size());
    }

    @Override
    public void onItemsChanged(int firstChanged) {
        int keep = Math.max(0, firstChanged / this.spanCount);
        while (this.lineSizes.size() > keep) {
            this.lineSizes.remove(this.lineSizes.size() - 1);
        }
        requestLayout();
    }

    /** Position of the first child that shows at least in part, or -1 when there is none. */
    public int findFirstVisibleItemPosition() {
        int found = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (this.axis.getDecoratedEnd(child) > this.axis.getStartAfterPadding()
                    && this.axis.getDecoratedStart(child) < this.axis.getEndAfterPadding()
                    && (found == -1 || getPosition(child) < found)) {
                found = getPosition(child);
            }
        }
        return found;
    }

    public int findLastVisibleItemPosition() {
        int found = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (this.axis.getDecoratedEnd(child) > this.axis.getStartAfterPadding()
                    && this.axis.getDecoratedStart(child) < this.axis.getEndAfterPadding()) {
                found = Math.max(found, getPosition(child));
            }
        }
        return found;
    }
}
