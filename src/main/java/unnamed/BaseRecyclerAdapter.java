/*
 * Base of the adapters that fill a RecyclerView: it creates and binds view holders for the
 * positions the layout manager asks for, and its notify methods tell every attached RecyclerView
 * which items were added, removed, moved or changed.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class BaseRecyclerAdapter {
    public final ArrayList<RecyclerView> observers = new ArrayList<>();

    public abstract int getItemCount();

    public abstract LayoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(LayoutViewHolder holder, int position);

    /** The view type of every item when an adapter keeps one type for the whole list. */
    public int getItemViewType() {
        return 0;
    }

    public int getItemViewType(int position) {
        return getItemViewType();
    }

    /** Called when a holder goes back to the pool, so that it can drop what its views hold. */
    public void onViewRecycled(LayoutViewHolder holder) {
    }

    public final void notifyDataSetChanged() {
        for (int i = this.observers.size() - 1; i >= 0; i--) {
            this.observers.get(i).onDataSetChanged();
        }
    }

    private void notifyUpdate(int type, int positionStart, int itemCount, Object payload) {
        for (int i = this.observers.size() - 1; i >= 0; i--) {
            this.observers.get(i).onAdapterUpdate(new AdapterUpdate(type, positionStart, itemCount, payload));
        }
    }

    public final void notifyItemChanged(int position) {
        notifyUpdate(4, position, 1, null);
    }

    public final void notifyItemChanged(int position, Object payload) {
        notifyUpdate(4, position, 1, payload);
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount) {
        notifyUpdate(4, positionStart, itemCount, null);
    }

    public final void notifyItemInserted(int position) {
        notifyUpdate(1, position, 1, null);
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        notifyUpdate(1, positionStart, itemCount, null);
    }

    public final void notifyItemRemoved(int position) {
        notifyUpdate(2, position, 1, null);
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        notifyUpdate(2, positionStart, itemCount, null);
    }

    public final void notifyItemMoved(int fromPosition, int toPosition) {
        notifyUpdate(8, fromPosition, toPosition, null);
    }
}
