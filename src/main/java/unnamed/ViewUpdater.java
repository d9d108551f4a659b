/*
 * Applies adapter changes to the view holders of one RecyclerView. Batched updates go to
 * onItemsAdded, onItemsRemoved, onItemsMoved or onItemsUpdated on recyclerView.m. Inserts and
 * moves shift the stored positions of attached children and of the recycler's cached views,
 * changed items get their holders flagged, and appearance and persistence animations start through
 * the ItemAnimator held in recyclerView.J. Children are always read through the unfiltered child
 * list of recyclerView.e, which is checked against its hiddenViews list, and the insert and move
 * methods end by requesting layout.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

public final class ViewUpdater {

    public final RecyclerView recyclerView;

    public ViewUpdater(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void dispatchUpdate(AdapterUpdate adapterUpdate) {
        // Type 1 adds, 2 removes, 4 updates and 8 moves; any other type returns without effect.
        // For a move, positionStart and itemCount are passed as the two arguments of onItemsMoved.
        int type = adapterUpdate.type;
        RecyclerView recyclerView = this.recyclerView;
        if (type == 1) {
            recyclerView.m.onItemsAdded(adapterUpdate.positionStart, adapterUpdate.itemCount);
        } else if (type == 2) {
            recyclerView.m.onItemsRemoved(adapterUpdate.positionStart, adapterUpdate.itemCount);
        } else if (type != 4) {
            if (type != 8) {
                return;
            }
            recyclerView.m.onItemsMoved(adapterUpdate.positionStart, adapterUpdate.itemCount);
        } else {
            recyclerView.m.onItemsUpdated(adapterUpdate.positionStart, adapterUpdate.itemCount);
        }
    }

    /**
     * Returns the first non-removed child at the position whose itemView is not in hiddenViews. A
     * matching child that is in hiddenViews is only remembered, and the check after the loop
     * decides whether it is returned.
     */
    public LayoutViewHolder findViewHolderForPosition(int position) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.e.getUnfilteredChildCount();
        LayoutViewHolder hiddenMatch = null;
        for (int i = 0; i < childCount; i++) {
            LayoutViewHolder childViewHolder = RecyclerView.E(recyclerView.e.getUnfilteredChildAt(i));
            if (childViewHolder != null && !childViewHolder.isRemoved() && childViewHolder.position == position) {
                if (!recyclerView.e.hiddenViews.contains(childViewHolder.itemView)) {
                    return childViewHolder;
                }
                hiddenMatch = childViewHolder;
            }
        }
        if (hiddenMatch == null || recyclerView.e.hiddenViews.contains(hiddenMatch.itemView)) {
            return null;
        }
        return hiddenMatch;
    }

    public void markViewHoldersUpdated(int positionStart, int itemCount, Object payload) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.e.getUnfilteredChildCount();
        // Positions form the half-open range [positionStart, positionEnd); positionStart 3 with
        // itemCount 2 marks holders at 3 and 4 but not 5.
        int positionEnd = itemCount + positionStart;
        int i = 0;
        while (i < childCount) {
            View child = recyclerView.e.getUnfilteredChildAt(i);
            LayoutViewHolder childViewHolder = RecyclerView.E(child);
            if (childViewHolder != null && !childViewHolder.shouldIgnore()) {
                int position = childViewHolder.position;
                if (position >= positionStart && position < positionEnd) {
                    childViewHolder.addFlags(2);
                    // A null payload adds flag 1024, and a payload is stored only while 1024 is
                    // clear. After a null-payload update on a holder, its later payloads are
                    // therefore not collected.
                    if (payload == null) {
                        childViewHolder.addFlags(1024);
                    } else if ((childViewHolder.flags & 1024) == 0) {
                        if (childViewHolder.payloads == null) {
                            childViewHolder.payloads = new ArrayList();
                            // The unmodifiable list wraps the same list object, so payloads added
                            // later are visible through it.
                            childViewHolder.unmodifiablePayloads = Collections.unmodifiableList(childViewHolder.payloads);
                        }
                        childViewHolder.payloads.add(payload);
                    }
                    ((LayoutParamsWrapper) child.getLayoutParams()).insetsDirty = true;
                }
            }
            i++;
        }
        Recycler recycler = recyclerView.b;
        ArrayList cachedViews = recycler.cachedViews;
        int size = cachedViews.size();
        // Walks cachedViews from the end, so if recycleCachedViewAt removes the entry at size, the
        // lower indices still to be visited keep their place.
        while (true) {
            size--;
            if (size < 0) {
                break;
            }
            LayoutViewHolder layoutViewHolder = (LayoutViewHolder) cachedViews.get(size);
            if (layoutViewHolder != null) {
                int cachedPosition = layoutViewHolder.position;
                if (cachedPosition >= positionStart && cachedPosition < positionEnd) {
                    layoutViewHolder.addFlags(2);
                    recycler.recycleCachedViewAt(size);
                }
            }
        }
        recyclerView.j0 = true;
    }

    public void offsetPositionRecordsForInsert(int positionStart, int itemCount) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.e.getUnfilteredChildCount();
        for (int i = 0; i < childCount; i++) {
            LayoutViewHolder childViewHolder = RecyclerView.E(recyclerView.e.getUnfilteredChildAt(i));
            // Every holder at or after positionStart moves up by itemCount; inserting 2 items at 5
            // turns position 5 into 7 and leaves 4 untouched. Children pass false and cached views
            // pass true as the second offsetPosition argument.
            if (childViewHolder != null && !childViewHolder.shouldIgnore() && childViewHolder.position >= positionStart) {
                childViewHolder.offsetPosition(itemCount, false);
                recyclerView.f0.structureChanged = true;
            }
        }
        ArrayList cachedViews = recyclerView.b.cachedViews;
        int size = cachedViews.size();
        for (int i = 0; i < size; i++) {
            LayoutViewHolder layoutViewHolder = (LayoutViewHolder) cachedViews.get(i);
            if (layoutViewHolder != null && layoutViewHolder.position >= positionStart) {
                layoutViewHolder.offsetPosition(itemCount, true);
            }
        }
        recyclerView.requestLayout();
        recyclerView.i0 = true;
    }

    public void offsetPositionRecordsForMove(int from, int to) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.e.getUnfilteredChildCount();
        int cachedOffset = -1;
        int start;
        int end;
        int inBetweenOffset;
        // Only positions between from and to inclusive change. The moved holder jumps by to -
        // from, and the others shift one step toward from. Moving 2 to 5 turns 2 into 5 and 3, 4,
        // 5 into 2, 3, 4; moving 5 to 2 turns 5 into 2 and 2, 3, 4 into 3, 4, 5.
        if (from < to) {
            start = from;
            end = to;
            inBetweenOffset = -1;
        } else {
            end = from;
            start = to;
            inBetweenOffset = 1;
        }
        for (int i = 0; i < childCount; i++) {
            LayoutViewHolder childViewHolder = RecyclerView.E(recyclerView.e.getUnfilteredChildAt(i));
            if (childViewHolder != null) {
                int position = childViewHolder.position;
                if (position >= start && position <= end) {
                    if (position == from) {
                        childViewHolder.offsetPosition(to - from, false);
                    } else {
                        childViewHolder.offsetPosition(inBetweenOffset, false);
                    }
                    recyclerView.f0.structureChanged = true;
                }
            }
        }
        ArrayList cachedViews = recyclerView.b.cachedViews;
        // The cached-view pass recomputes the same range and uses the same one-step shift, held in
        // cachedOffset, which stays -1 when from < to.
        if (from < to) {
            start = from;
            end = to;
        } else {
            end = from;
            start = to;
            cachedOffset = 1;
        }
        int size = cachedViews.size();
        for (int i = 0; i < size; i++) {
            LayoutViewHolder layoutViewHolder = (LayoutViewHolder) cachedViews.get(i);
            if (layoutViewHolder != null) {
                int position = layoutViewHolder.position;
                if (position >= start && position <= end) {
                    if (position == from) {
                        layoutViewHolder.offsetPosition(to - from, false);
                    } else {
                        layoutViewHolder.offsetPosition(cachedOffset, false);
                    }
                }
            }
        }
        recyclerView.requestLayout();
        recyclerView.i0 = true;
    }

    public void animateAppearance(LayoutViewHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        holder.setIsRecyclable(false);
        RecyclerView recyclerView = this.recyclerView;
        ItemAnimator itemAnimator = recyclerView.J;
        boolean scheduled;
        // With pre-layout info and a changed left or top, the holder animates from the old spot to
        // the new one, and N runs only if animateMove reports a scheduled animation.
        // postInfo must then be non-null.
        if (preInfo != null) {
            itemAnimator.getClass();
            int fromLeft = preInfo.left;
            int toLeft = postInfo.left;
            if (fromLeft != toLeft || preInfo.top != postInfo.top) {
                scheduled = itemAnimator.animateMove(holder, fromLeft, preInfo.top, toLeft, postInfo.top);
                if (scheduled) {
                    recyclerView.N();
                }
                return;
            }
        }
        // Otherwise the holder starts fully transparent and is queued in pendingAdditions, and N
        // always runs.
        itemAnimator.resetAnimation(holder);
        holder.itemView.setAlpha(0.0f);
        itemAnimator.pendingAdditions.add(holder);
        recyclerView.N();
    }

    public void animatePersistence(LayoutViewHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.b.unscrapView(holder);
        recyclerView.e(holder);
        holder.setIsRecyclable(false);
        ItemAnimator itemAnimator = recyclerView.J;
        itemAnimator.getClass();
        int oldLeft = preInfo.left;
        int oldTop = preInfo.top;
        View view = holder.itemView;
        // A null end state falls back to the view's current left and top.
        int left = postInfo == null ? view.getLeft() : postInfo.left;
        int top = postInfo == null ? view.getTop() : postInfo.top;
        boolean scheduled = true;
        // A moved, non-removed holder is first laid out at its end position with its current size,
        // then animated from its old corner. Removed or unmoved holders are queued in
        // pendingRemovals instead, and N runs in that case too.
        if (!holder.isRemoved() && (oldLeft != left || oldTop != top)) {
            view.layout(left, top, view.getWidth() + left, view.getHeight() + top);
            scheduled = itemAnimator.animateMove(holder, oldLeft, oldTop, left, top);
        } else {
            itemAnimator.resetAnimation(holder);
            itemAnimator.pendingRemovals.add(holder);
        }
        if (scheduled) {
            recyclerView.N();
        }
    }

    public void removeChildViewAt(int index) {
        RecyclerView recyclerView = this.recyclerView;
        View childAt = recyclerView.getChildAt(index);
        // A missing child skips the animation clear, but removeViewAt still runs with the index.
        if (childAt != null) {
            RecyclerView.E(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }
}
