/*
 * Measures child views and layout bounds along one axis of a LayoutManagerBase. Orientation 0 uses
 * left, right and width; every other value uses top, bottom and height. Each child must carry
 * LayoutParamsWrapper params, since their decoration insets and margins are added to its raw
 * edges.
 */
package unnamed;

import android.view.View;

public final class OrientationHelper {
    public final int orientation;
    public final LayoutManagerBase layoutManager;

    public OrientationHelper(LayoutManagerBase layoutManager, int orientation) {
        this.orientation = orientation;
        this.layoutManager = layoutManager;
    }

    /**
     * Outer edge past the right or bottom side, including inset and margin: right 200, inset 4 and
     * margin 8 give 212.
     */
    public final int getDecoratedEnd(View view) {
        switch (this.orientation) {
            case 0:
                LayoutParamsWrapper horizontalParams = (LayoutParamsWrapper) view.getLayoutParams();
                return view.getRight() + horizontalParams.decorInsets.right + horizontalParams.rightMargin;
            default:
                LayoutParamsWrapper verticalParams = (LayoutParamsWrapper) view.getLayoutParams();
                return view.getBottom() + verticalParams.decorInsets.bottom + verticalParams.bottomMargin;
        }
    }

    /**
     * Mirror of getDecoratedEnd, subtracting from left or top: left 100, inset 4 and margin 8 give
     * 88.
     */
    public final int getDecoratedStart(View view) {
        switch (this.orientation) {
            case 0:
                LayoutParamsWrapper horizontalParams = (LayoutParamsWrapper) view.getLayoutParams();
                return view.getLeft() - horizontalParams.decorInsets.left - horizontalParams.leftMargin;
            default:
                LayoutParamsWrapper verticalParams = (LayoutParamsWrapper) view.getLayoutParams();
                return view.getTop() - verticalParams.decorInsets.top - verticalParams.topMargin;
        }
    }

    /**
     * The full width or height minus only the trailing padding: width 1080 with right padding 24
     * gives 1056.
     */
    public final int getEndAfterPadding() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.width - this.layoutManager.getPaddingRight();
            default:
                return this.layoutManager.height - this.layoutManager.getPaddingBottom();
        }
    }

    /**
     * Returns the left or top padding.
     */
    public final int getStartAfterPadding() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.getPaddingLeft();
            default:
                return this.layoutManager.getPaddingTop();
        }
    }
}
