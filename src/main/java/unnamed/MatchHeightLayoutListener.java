/*
 * Layout listener that sets owner.squareView's width to the FrameLayout's current height each time
 * the observed view lays out.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

public final class MatchHeightLayoutListener implements View.OnLayoutChangeListener {
  public final SquareViewHost owner;
  public final FrameLayout container;

  public MatchHeightLayoutListener(SquareViewHost owner, FrameLayout container) {
    this.owner = owner;
    this.container = container;
  }

  @Override public void onLayoutChange(View v, int left, int top, int right, int bottom,
      int oldLeft, int oldTop, int oldRight, int oldBottom) {
    int height = container.getHeight();
    // A height of 0, as before the container's first layout, is skipped.
    if (height > 0) {
      // Keep the view square: its width follows the container's height.
      if (owner.squareView.getLayoutParams().width != height) {
        owner.squareView.getLayoutParams().width = height;
        owner.squareView.requestLayout();
      }
    }
  }
}
