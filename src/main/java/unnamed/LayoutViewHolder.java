/*
 * Holds one item view of a RecyclerView and what the recycler knows of it: the adapter position
 * it shows, its view type and its state flags (1 bound, 2 needs update, 4 invalid, 8 removed,
 * 16 not recyclable, 128 ignored, 256 detached into the scrap, 1024 full update). Payloads of
 * partial updates are collected until the next bind.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class LayoutViewHolder {
    public final View itemView;
    public int position = -1;
    public int oldPosition = -1;
    public int itemViewType;
    public int flags;
    public List<Object> payloads;
    public List<Object> unmodifiablePayloads;
    public int recyclableCount;

    public LayoutViewHolder(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }

    public final int getAdapterPosition() {
        return isRemoved() ? -1 : this.position;
    }

    public final boolean isRemoved() {
        return (this.flags & 8) != 0;
    }

    public final boolean shouldIgnore() {
        return (this.flags & 128) != 0;
    }

    public final boolean isInvalid() {
        return (this.flags & 4) != 0;
    }

    public final boolean needsUpdate() {
        return (this.flags & 2) != 0;
    }

    public final boolean isBound() {
        return (this.flags & 1) != 0;
    }

    public final void addFlags(int flags) {
        this.flags |= flags;
    }

    public final void offsetPosition(int offset, boolean applyToPreLayout) {
        if (this.oldPosition == -1) {
            this.oldPosition = this.position;
        }
        this.position += offset;
        ViewGroup.LayoutParams lp = this.itemView.getLayoutParams();
        if (lp instanceof LayoutParamsWrapper) {
            ((LayoutParamsWrapper) lp).insetsDirty = true;
        }
    }

    /** The payloads of the pending update, or an empty list when the item must be bound in full. */
    public final List<Object> getPayloads() {
        if ((this.flags & 1024) == 0 && this.unmodifiablePayloads != null) {
            return this.unmodifiablePayloads;
        }
        return Collections.emptyList();
    }

    /** Calls nest: each false must be matched by a true before the holder may be recycled again. */
    public final void setIsRecyclable(boolean recyclable) {
        this.recyclableCount = recyclable ? Math.max(0, this.recyclableCount - 1) : this.recyclableCount + 1;
        if (this.recyclableCount == 0) {
            this.flags &= ~16;
        } else {
            this.flags |= 16;
        }
    }

    public final boolean isRecyclable() {
        return (this.flags & 16) == 0;
    }

    /** Back to the state of a fresh holder, as it enters the pool. */
    public final void reset() {
        this.flags = 0;
        this.position = -1;
        this.oldPosition = -1;
        this.recyclableCount = 0;
        if (this.payloads != null) {
            this.payloads.clear();
        }
    }
}
