/*
 * Stand-in for androidx.recyclerview.widget.GridLayoutManager as the app calls it: a vertical
 * grid of spanCount equal columns, each row as tall as its tallest cell. It starts with three
 * columns, the fewest the album grid uses, until setSpanCount fits the columns to the width.
 */
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager() {
        super(VERTICAL);
        this.spanCount = 3;
    }

    public int getSpanCount() {
        return this.spanCount;
    }

    /** A new count regroups the items into rows, so the row sizes are measured again. */
    public void setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        if (spanCount != this.spanCount) {
            this.spanCount = spanCount;
            this.lineSizes.clear();
            requestLayout();
        }
    }
}
