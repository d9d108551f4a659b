/*
 * Holds the view that MatchHeightLayoutListener keeps square, its width following its
 * container's height.
 */
package unnamed;

import android.view.View;

public class SquareViewHost {
    public final View squareView;

    public SquareViewHost(View squareView) {
        this.squareView = squareView;
    }
}
