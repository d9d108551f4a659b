/*
 * Layout params of a StaggeredGridLayoutManager child: the StaggeredSpan that the child was
 * placed in by the last layout.
 */
package unnamed;

import android.view.ViewGroup;

public final class SpanLayoutParams extends LayoutParamsWrapper {
    public StaggeredSpan span;

    public SpanLayoutParams(int width, int height) {
        super(width, height);
    }

    public SpanLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
