/*
 * Recomputes fast-scrollbar geometry on every scroll: it decides per axis whether a bar is needed,
 * derives the thumb position and size, and moves the helper's state.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class FastScrollListener extends RecyclerScrollListener {
    public final FastScrollHelper fastScroller;

    public FastScrollListener(FastScrollHelper fastScroller) {
        this.fastScroller = fastScroller;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView) {
        int offsetX = recyclerView.computeHorizontalScrollOffset();
        int offsetY = recyclerView.computeVerticalScrollOffset();

        FastScrollHelper fastScroller = this.fastScroller;
        int minScrollPx = fastScroller.scrollbarMinimumRange;
        int scrollRangeY = fastScroller.recyclerView.computeVerticalScrollRange();
        int viewHeight = fastScroller.recyclerViewHeight;
        // A bar is needed when the content exceeds the view and the view is at least
        // scrollbarMinimumRange; this also ensures the range is positive before it is divided by.
        fastScroller.needVerticalScrollbar = scrollRangeY - viewHeight > 0
                && viewHeight >= minScrollPx;

        int scrollRangeX = fastScroller.recyclerView.computeHorizontalScrollRange();
        int viewWidth = fastScroller.recyclerViewWidth;
        boolean hasExcess = scrollRangeX - viewWidth > 0 && viewWidth >= minScrollPx;
        fastScroller.needHorizontalScrollbar = hasExcess;

        boolean needsVertical = fastScroller.needVerticalScrollbar;
        if (needsVertical || hasExcess) {
            if (needsVertical) {
                float height = viewHeight;
                // Example: height 1000, range 4000 and offset 500 give center (500+500)*1000/4000
                // = 250 and thumb height min(1000, 1000000/4000) = 250.
                fastScroller.verticalThumbCenterY = (int) ((height / 2.0F + offsetY) * height / scrollRangeY);
                fastScroller.verticalThumbHeight = Math.min(viewHeight, viewHeight * viewHeight / scrollRangeY);
            }

            if (fastScroller.needHorizontalScrollbar) {
                float width = viewWidth;
                // The horizontal thumb uses the same formula with width and offsetX.
                fastScroller.horizontalThumbCenterX = (int) ((width / 2.0F + offsetX) * width / scrollRangeX);
                fastScroller.horizontalThumbWidth = Math.min(viewWidth, viewWidth * viewWidth / scrollRangeX);
            }

            // Only states 0 and 1 move to 1; any other state is left as it is.
            int currentState = fastScroller.state;
            if (currentState == 0 || currentState == 1) {
                fastScroller.setState(1);
            }
        } else if (fastScroller.state != 0) {
            // 不应显示滚动条，则不显示
            fastScroller.setState(0);
        }
    }
}
