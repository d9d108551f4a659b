/*
 * Listener that a RecyclerView calls after each scroll and layout; subclasses read the view's
 * scroll offsets themselves, so the deltas are not handed on.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScrollListener {
    public abstract void onScrolled(RecyclerView recyclerView);

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        onScrolled(recyclerView);
    }
}
