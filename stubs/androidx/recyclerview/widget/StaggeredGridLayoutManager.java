/*
 * Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager: items flow into
 * spanCount equal spans, each item into the span whose content ends first, so spans of items of
 * different lengths stay packed. Where each item went (span, start, length) is kept once
 * measured; each layout hands the views it shows to their StaggeredSpan, which answers the
 * visibility searches. q measures children along the scrolling axis (e: decorated start,
 * b: decorated end, k: start after padding, g: end after padding); v reverses the layout.
 */
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import unnamed.BaseLayoutManager;
import unnamed.LayoutParamsWrapper;
import unnamed.LayoutViewHolder;
import unnamed.Recycler;
import unnamed.SpanLayoutParams;
import unnamed.StaggeredSpan;
import unnamed.OrientationHelper;

public class StaggeredGridLayoutManager extends BaseLayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /** Measures along the scrolling axis in the shrunk names the spans call. */
    public static final class AxisHelper {
        public final OrientationHelper axis;

        public AxisHelper(OrientationHelper axis) {
            this.axis = axis;
        }

        public int e(View view) {
            return this.axis.getDecoratedStart(view);
        }

        public int b(View view) {
            return this.axis.getDecoratedEnd(view);
        }

        public int k() {
            return this.axis.getStartAfterPadding();
        }

        public int g() {
            return this.axis.getEndAfterPadding();
        }
    }

    public final AxisHelper q;
    public boolean v;
    public final StaggeredSpan[] spans;
    /** Per measured position: span index, start along the strip and length. */
    public final ArrayList<int[]> records = new ArrayList<>();
    public final int[] spanEnds;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(orientation);
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        this.q = new AxisHelper(this.axis);
        this.spans = new StaggeredSpan[spanCount];
        for (int i = 0; i < spanCount; i++) {
            this.spans[i] = new StaggeredSpan(this, i);
        }
        this.spanEnds = new int[spanCount];
    }

    public void setReverseLayout(boolean reverse) {
        if (reverse != this.v) {
            this.v = reverse;
            requestLayout();
        }
    }

    @Override
    public LayoutParamsWrapper generateDefaultLayoutParams() {
        // Both dimensions are WRAP_CONTENT here whatever the orientation, while the library's
        // StaggeredGridLayoutManager gives MATCH_PARENT across the scrolling axis: width for
        // VERTICAL, height for HORIZONTAL.
        return new SpanLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParamsWrapper generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new SpanLayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof SpanLayoutParams;
    }

    private int cellSize() {
        return getCrossSpace() / this.spans.length;
    }

    private int shortestSpan() {
        int best = 0;
        for (int i = 1; i < this.spanEnds.length; i++) {
            if (this.spanEnds[i] < this.spanEnds[best]) {
                best = i;
            }
        }
        return best;
    }

    private int contentEnd() {
        int end = 0;
        for (int spanEnd : this.spanEnds) {
            end = Math.max(end, spanEnd);
        }
        return end;
    }

    @Override
    protected int measureUpTo(Recycler recycler, int limit) {
        while (this.records.size() < getItemCount() && this.spanEnds[shortestSpan()] < limit) {
            int position = this.records.size();
            LayoutViewHolder holder = recycler.getHolderForPosition(position);
            measureItem(holder.itemView, cellSize(), View.MeasureSpec.EXACTLY);
            int span = shortestSpan();
            int length = mainSize(holder.itemView);
            this.records.add(new int[]{span, this.spanEnds[span], length});
            this.spanEnds[span] += length;
            if (!recycler.scrap.contains(holder)) {
                recycler.scrap.add(holder);
            }
        }
        return contentEnd();
    }

    @Override
    protected boolean isAllMeasured() {
        return this.records.size() >= getItemCount();
    }

    @Override
    protected int offsetOfPosition(Recycler recycler, int position) {
        measureUpTo(recycler, Integer.MAX_VALUE - 1);
        return position < this.records.size() ? this.records.get(position)[1] : contentEnd();
    }

    @Override
    protected void layoutWindow(Recycler recycler) {
        for (StaggeredSpan span : this.spans) {
            span.clear();
        }
        int space = getSpace();
        int cell = cellSize();
        int count = Math.min(this.records.size(), getItemCount());
        for (int p = 0; p < count; p++) {
            int[] record = this.records.get(p);
            if (record[1] + record[2] <= this.scrollOffset || record[1] >= this.scrollOffset + space) {
                continue;
            }
            View child = recycler.getViewForPosition(p);
            addView(child);
            measureItem(child, cell, View.MeasureSpec.EXACTLY);
            int main = record[1] - this.scrollOffset;
            if (this.v) {
                main = space - main - record[2];
            }
            place(child, main, record[0] * cell);
            StaggeredSpan span = this.spans[record[0]];
            ((SpanLayoutParams) child.getLayoutParams()).span = span;
            if (this.v) {
                span.views.add(0, child);
            } else {
                span.views.add(child);
            }
        }
    }

    @Override
    public int estimateContentLength() {
        if (this.records.isEmpty() || isAllMeasured()) {
            return contentEnd();
        }
        return (int) ((long) contentEnd() * getItemCount() / this.records.size());
    }

    /** Places from firstChanged on are worked out again; spans end where their kept items end. */
    @Override
    public void onItemsChanged(int firstChanged) {
        while (this.records.size() > Math.max(0, firstChanged)) {
            this.records.remove(this.records.size() - 1);
        }
        java.util.Arrays.fill(this.spanEnds, 0);
        for (int[] record : this.records) {
            this.spanEnds[record[0]] = Math.max(this.spanEnds[record[0]], record[1] + record[2]);
        }
        requestLayout();
    }

    /** For each span, the first position it shows in part (see StaggeredSpan), or -1. */
    public int[] findFirstVisibleItemPositions(int[] into) {
        // In this stub, an array shorter than the span count is quietly replaced by a new one of
        // the right size, while the library throws IllegalArgumentException for it and only
        // allocates when given null.
        if (into == null || into.length < this.spans.length) {
            into = new int[this.spans.length];
        }
        for (int i = 0; i < this.spans.length; i++) {
            into[i] = this.spans[i].findFirstVisiblePosition();
        }
        return into;
    }

    public int[] findLastVisibleItemPositions(int[] into) {
        // As above, a short array is replaced here instead of raising IllegalArgumentException as
        // the library does.
        if (into == null || into.length < this.spans.length) {
            into = new int[this.spans.length];
        }
        for (int i = 0; i < this.spans.length; i++) {
            into[i] = this.spans[i].findLastVisiblePosition();
        }
        return into;
    }
}
