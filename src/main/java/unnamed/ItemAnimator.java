/*
 * Animates the items of a RecyclerView after a layout that followed adapter changes: removed
 * items fade out, moved items slide from their old place to the new one and added items fade
 * in. Animations are queued by animateMove, pendingRemovals and pendingAdditions and start
 * together when the RecyclerView's animation runner calls runPendingAnimations. A holder is kept
 * out of the recycler while it animates.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ItemAnimator {
    public long duration = 200;
    public final RecyclerView recyclerView;
    public final ArrayList<LayoutViewHolder> pendingAdditions = new ArrayList<>();
    public final ArrayList<LayoutViewHolder> pendingRemovals = new ArrayList<>();
    /** Each move as a Viewport: left and top are the start, right and bottom the end, bounds the holder. */
    public final ArrayList<Viewport> pendingMoves = new ArrayList<>();
    public final ArrayList<LayoutViewHolder> running = new ArrayList<>();

    public ItemAnimator(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Puts the view back at its old place through a translation and queues the slide to the new
     * one. Returns false, with nothing queued, when the holder did not move.
     */
    public boolean animateMove(LayoutViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        resetAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        if (deltaX == 0 && deltaY == 0) {
            view.setTranslationX(0f);
            view.setTranslationY(0f);
            holder.setIsRecyclable(true);
            return false;
        }
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        Viewport move = new Viewport();
        move.left = fromX;
        move.top = fromY;
        move.right = toX;
        move.bottom = toY;
        move.bounds = holder;
        this.pendingMoves.add(move);
        return true;
    }

    /** Ends any animation of the holder, leaving its view at its final state. */
    public void resetAnimation(LayoutViewHolder holder) {
        View view = holder.itemView;
        view.animate().cancel();
        for (int i = this.pendingMoves.size() - 1; i >= 0; i--) {
            if (this.pendingMoves.get(i).bounds == holder) {
                view.setTranslationX(0f);
                view.setTranslationY(0f);
                this.pendingMoves.remove(i);
                holder.setIsRecyclable(true);
            }
        }
        if (this.pendingAdditions.remove(holder)) {
            view.setAlpha(1f);
            holder.setIsRecyclable(true);
        }
        if (this.pendingRemovals.remove(holder)) {
            view.setAlpha(1f);
            this.recyclerView.removeAnimatingView(holder);
        }
    }

    public boolean isRunning() {
        return !this.pendingAdditions.isEmpty() || !this.pendingRemovals.isEmpty()
                || !this.pendingMoves.isEmpty() || !this.running.isEmpty();
    }

    /** Starts the queued animations: removals first, then moves and additions after them. */
    public void runPendingAnimations() {
        boolean removals = !this.pendingRemovals.isEmpty();
        for (LayoutViewHolder holder : this.pendingRemovals) {
            start(holder, holder.itemView.animate().alpha(0f).setStartDelay(0), true);
        }
        this.pendingRemovals.clear();
        long delay = removals ? this.duration : 0;
        for (Viewport move : this.pendingMoves) {
            LayoutViewHolder holder = move.bounds;
            start(holder, holder.itemView.animate().translationX(0f).translationY(0f).setStartDelay(delay), false);
        }
        this.pendingMoves.clear();
        for (LayoutViewHolder holder : this.pendingAdditions) {
            start(holder, holder.itemView.animate().alpha(1f).setStartDelay(delay), false);
        }
        this.pendingAdditions.clear();
    }

    private void start(final LayoutViewHolder holder, android.view.ViewPropertyAnimator animator, final boolean removal) {
        this.running.add(holder);
        animator.setDuration(this.duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator.setListener(null);
                if (!running.remove(holder)) {
                    return;
                }
                if (removal) {
                    holder.itemView.setAlpha(1f);
                    recyclerView.removeAnimatingView(holder);
                } else {
                    holder.setIsRecyclable(true);
                }
            }
        }).start();
    }
}
