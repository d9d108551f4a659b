/*
 * Tracks the views of one span for a StaggeredGridLayoutManager, caching its start and end lines
 * and answering visibility and focus searches over those views. Integer.MIN_VALUE in either cache
 * field means not yet computed. clear() resets both caches and empties the view list. The layout
 * manager's v flag reverses which end of the list the searches start from.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

public final class StaggeredSpan {
    public final StaggeredGridLayoutManager layoutManager;
    public final ArrayList<View> views = new ArrayList<View>();
    public int cachedStartLine = Integer.MIN_VALUE;
    public int cachedEndLine = Integer.MIN_VALUE;
    public int lastPosition = 0;
    public final int spanIndex;

    public StaggeredSpan(StaggeredGridLayoutManager layoutManager, int index) {
        this.layoutManager = layoutManager;
        this.spanIndex = index;
    }

    /**
     * Returns the cached value if present, else invalidFiller for an empty span without caching
     * it, else computes it from the first view and caches it.
     */
    public final int getStartLine(int invalidFiller) {
        if (this.cachedStartLine != Integer.MIN_VALUE) {
            return this.cachedStartLine;
        }
        if (this.views.size() == 0) {
            return invalidFiller;
        }
        View startView = this.views.get(0);
        SpanLayoutParams lp = (SpanLayoutParams) startView.getLayoutParams();
        this.cachedStartLine = this.layoutManager.q.e(startView);
        lp.getClass();
        return this.cachedStartLine;
    }

    public final int getEndLine(int invalidFiller) {
        if (this.cachedEndLine != Integer.MIN_VALUE) {
            return this.cachedEndLine;
        }
        if (this.views.size() == 0) {
            return invalidFiller;
        }
        this.cacheEndLine();
        return this.cachedEndLine;
    }

    /**
     * Assumes views is not empty; getEndLine checks that before calling.
     */
    public final void cacheEndLine() {
        View endView = this.views.get(this.views.size() - 1);
        SpanLayoutParams lp = (SpanLayoutParams) endView.getLayoutParams();
        this.cachedEndLine = this.layoutManager.q.b(endView);
        lp.getClass();
    }

    public final void clear() {
        this.views.clear();
        this.cachedStartLine = Integer.MIN_VALUE;
        this.cachedEndLine = Integer.MIN_VALUE;
        this.lastPosition = 0;
    }

    public final int findFirstVisiblePosition() {
        // With layoutManager.v set, the first visible position is searched from the last view
        // backwards; findLastVisiblePosition mirrors this.
        if (this.layoutManager.v) {
            return this.findVisiblePosition(this.views.size() - 1, -1);
        }
        return this.findVisiblePosition(0, this.views.size());
    }

    public final int findLastVisiblePosition() {
        if (this.layoutManager.v) {
            return this.findVisiblePosition(0, this.views.size());
        }
        return this.findVisiblePosition(this.views.size() - 1, -1);
    }

    // 返回区间内第一个部分可见（未完全落在可视范围内）的子视图位置
    public final int findVisiblePosition(int fromIndex, int toIndex) {
        int nextIndex = toIndex > fromIndex ? 1 : -1;
        int start = this.layoutManager.q.k();
        int end = this.layoutManager.q.g();
        // A child is returned only if it overlaps the range from start to end without lying fully
        // inside it: with start 0 and end 100, a child spanning 90 to 150 is returned and one
        // spanning 10 to 50 is skipped. Returns -1 when none qualify.
        for (int i = fromIndex; i != toIndex; i += nextIndex) {
            View child = this.views.get(i);
            int childStart = this.layoutManager.q.e(child);
            int childEnd = this.layoutManager.q.b(child);
            boolean childStartInclusive = childStart <= end;
            boolean childEndInclusive = childEnd >= start;
            if (!childStartInclusive || !childEndInclusive || childStart >= start && childEnd <= end) continue;
            return BaseLayoutManager.getPosition(child);
        }
        return -1;
    }

    public final View findFocusableView(int viewPosition, int direction) {
        // Walks in from one end, keeping the last view that is focusable and still on the far side
        // of viewPosition for the given direction; it stops at the first view that fails, so the
        // result is null when the first view fails.
        View candidate = null;
        if (direction == -1) {
            int limit = this.views.size();
            int i = 0;
            while (i < limit) {
                View view = this.views.get(i);
                if (this.layoutManager.v && BaseLayoutManager.getPosition(view) <= viewPosition
                        || !this.layoutManager.v && BaseLayoutManager.getPosition(view) >= viewPosition
                        || !view.hasFocusable()) {
                    break;
                }
                ++i;
                candidate = view;
            }
        } else {
            int i = this.views.size() - 1;
            while (i >= 0) {
                View view = this.views.get(i);
                if (this.layoutManager.v && BaseLayoutManager.getPosition(view) >= viewPosition
                        || !this.layoutManager.v && BaseLayoutManager.getPosition(view) <= viewPosition
                        || !view.hasFocusable()) {
                    break;
                }
                --i;
                candidate = view;
            }
        }
        return candidate;
    }
}
