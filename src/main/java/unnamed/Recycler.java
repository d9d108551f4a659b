/*
 * Hands view holders to a RecyclerView's layout manager and takes them back. A position is
 * served first from the scrap (children detached for the current layout pass), then from
 * cachedViews (holders that left the screen lately and still show their position, so no new
 * bind is needed), then from the invalid holders of the scrap and the pool of the item's view
 * type, and only then is a new holder created. A holder is bound again when it is new, invalid,
 * flagged for update or shows another position.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class Recycler {
    public static final int MAX_POOL_SIZE = 5;
    public final RecyclerView recyclerView;
    public final ArrayList<LayoutViewHolder> scrap = new ArrayList<>();
    public final ArrayList cachedViews = new ArrayList<LayoutViewHolder>();
    public final SparseArray<ArrayList<LayoutViewHolder>> pool = new SparseArray<>();
    public int cacheSize = 2;

    public Recycler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public View getViewForPosition(int position) {
        return getHolderForPosition(position).itemView;
    }

    public LayoutViewHolder getHolderForPosition(int position) {
        BaseRecyclerAdapter adapter = this.recyclerView.l;
        if (position < 0 || position >= adapter.getItemCount()) {
            throw new IndexOutOfBoundsException("Invalid item position " + position + ", item count " + adapter.getItemCount());
        }
        LayoutViewHolder holder = null;
        for (int i = 0; i < this.scrap.size(); i++) {
            LayoutViewHolder candidate = this.scrap.get(i);
            if (candidate.position == position && !candidate.isRemoved() && !candidate.isInvalid()) {
                holder = this.scrap.remove(i);
                break;
            }
        }
        if (holder == null) {
            for (int i = 0; i < this.cachedViews.size(); i++) {
                LayoutViewHolder candidate = (LayoutViewHolder) this.cachedViews.get(i);
                if (candidate.position == position && !candidate.isInvalid()) {
                    holder = (LayoutViewHolder) this.cachedViews.remove(i);
                    break;
                }
            }
        }
        int type = adapter.getItemViewType(position);
        if (holder != null && holder.itemViewType != type) {
            addToPool(holder);
            holder = null;
        }
        if (holder == null) {
            // After a full data change every child is invalid: one of the right type is bound again.
            for (int i = 0; i < this.scrap.size(); i++) {
                LayoutViewHolder candidate = this.scrap.get(i);
                if (candidate.isInvalid() && !candidate.isRemoved() && candidate.itemViewType == type) {
                    holder = this.scrap.remove(i);
                    break;
                }
            }
        }
        if (holder == null) {
            ArrayList<LayoutViewHolder> scrapHeap = this.pool.get(type);
            if (scrapHeap != null && !scrapHeap.isEmpty()) {
                holder = scrapHeap.remove(scrapHeap.size() - 1);
            } else {
                holder = adapter.onCreateViewHolder(this.recyclerView, type);
                holder.itemViewType = type;
            }
        }
        if (!holder.isBound() || holder.needsUpdate() || holder.isInvalid() || holder.position != position) {
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            holder.flags = (holder.flags & (16 | 256)) | 1;
            if (holder.payloads != null) {
                holder.payloads.clear();
            }
        }
        holder.oldPosition = -1;
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        LayoutParamsWrapper params;
        if (lp != null && this.recyclerView.m.checkLayoutParams(lp)) {
            params = (LayoutParamsWrapper) lp;
        } else {
            params = lp == null ? this.recyclerView.m.generateDefaultLayoutParams() : this.recyclerView.m.generateLayoutParams(lp);
            holder.itemView.setLayoutParams(params);
        }
        params.viewHolder = holder;
        return holder;
    }

    /** Creates and binds the holder of a position ahead of use and keeps it in cachedViews. */
    public void prefetch(int position) {
        if (position < 0 || position >= this.recyclerView.l.getItemCount()) {
            return;
        }
        for (int i = 0; i < this.recyclerView.getChildCount(); i++) {
            LayoutViewHolder child = RecyclerView.E(this.recyclerView.getChildAt(i));
            if (child != null && child.position == position) {
                return;
            }
        }
        recycleView(getHolderForPosition(position));
    }

    public void scrapView(LayoutViewHolder holder) {
        holder.addFlags(256);
        this.scrap.add(holder);
    }

    public void unscrapView(LayoutViewHolder holder) {
        this.scrap.remove(holder);
    }

    /**
     * Takes a holder whose view has left the layout. A view detached for the layout pass is
     * removed from the RecyclerView for good. A valid holder goes to cachedViews, pushing the
     * oldest cached one into the pool when the cache is full; an invalid or removed one goes
     * straight to the pool.
     */
    public void recycleView(LayoutViewHolder holder) {
        View view = holder.itemView;
        if ((holder.flags & 256) != 0) {
            holder.flags &= ~256;
            this.recyclerView.removeDetachedFromLayout(view);
        } else if (view.getParent() == this.recyclerView) {
            this.recyclerView.removeViewFromLayout(view);
        }
        if (!holder.isRecyclable()) {
            return;
        }
        if (!holder.isInvalid() && !holder.isRemoved() && !holder.needsUpdate() && this.cacheSize > 0) {
            if (this.cachedViews.size() >= this.cacheSize) {
                recycleCachedViewAt(0);
            }
            this.cachedViews.add(holder);
        } else {
            addToPool(holder);
        }
    }

    public void recycleCachedViewAt(int index) {
        addToPool((LayoutViewHolder) this.cachedViews.remove(index));
    }

    public void addToPool(LayoutViewHolder holder) {
        this.recyclerView.l.onViewRecycled(holder);
        holder.reset();
        ArrayList<LayoutViewHolder> scrapHeap = this.pool.get(holder.itemViewType);
        if (scrapHeap == null) {
            scrapHeap = new ArrayList<>();
            this.pool.put(holder.itemViewType, scrapHeap);
        }
        if (scrapHeap.size() < MAX_POOL_SIZE) {
            scrapHeap.add(holder);
        }
    }

    /** Recycles what the layout pass left in the scrap. */
    public void clearScrap() {
        while (!this.scrap.isEmpty()) {
            recycleView(this.scrap.remove(this.scrap.size() - 1));
        }
    }

    /** Moves every cached holder into the pool, e.g. when all positions became invalid. */
    public void recycleAllCachedViews() {
        for (int i = this.cachedViews.size() - 1; i >= 0; i--) {
            recycleCachedViewAt(i);
        }
    }

    /** Forgets every holder, used when the adapter is replaced. */
    public void clear() {
        this.scrap.clear();
        this.cachedViews.clear();
        this.pool.clear();
    }
}
