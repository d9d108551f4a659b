/*
 * Prefetcher of a RecyclerView, told of every scroll step. After a step it asks the layout
 * manager which positions come next in the scroll direction (into the view's prefetch registry,
 * e0) and has the recycler create and bind their holders ahead of time, on the next frame, so
 * that they are ready in the cache when they scroll in.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollListener implements Runnable {
    public RecyclerView recyclerView;
    public int prefetchDx;
    public int prefetchDy;
    public boolean posted;

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.recyclerView = recyclerView;
        this.prefetchDx = dx;
        this.prefetchDy = dy;
        if (!this.posted) {
            this.posted = true;
            recyclerView.post(this);
        }
    }

    @Override
    public void run() {
        this.posted = false;
        RecyclerView rv = this.recyclerView;
        if (rv == null || rv.m == null || rv.l == null) {
            return;
        }
        NestedScrollHelper registry = rv.e0;
        registry.count = 0;
        rv.m.collectAdjacentPrefetchPositions(this.prefetchDx, this.prefetchDy, registry);
        for (int i = 0; i < registry.count; i++) {
            rv.b.prefetch(registry.positions[i * 2]);
        }
    }
}
