/*
 * Stand-in for androidx.recyclerview.widget.RecyclerView as the app calls it, shrunk member
 * names included. It shows the items of an adapter (l) through a layout manager (m) and a
 * Recycler (b), scrolls by drag and fling (FlingRunnable), queues adapter changes and applies
 * them at the next layout through ViewUpdater, after which the ItemAnimator (J) fades added and
 * removed items and slides moved ones. Item decorations (n) draw over the children; a
 * FastScrollHelper draws the scroll thumbs. Edge glows: F left, G top, H right, I bottom.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.EdgeEffect;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

import unnamed.AdapterUpdate;
import unnamed.BaseRecyclerAdapter;
import unnamed.FastScrollHelper;
import unnamed.FlingRunnable;
import unnamed.ItemAnimator;
import unnamed.ItemDecorationBase;
import unnamed.ItemHolderInfo;
import unnamed.LayoutManagerBase;
import unnamed.LayoutParamsWrapper;
import unnamed.LayoutViewHolder;
import unnamed.NestedScrollHelper;
import unnamed.Recycler;
import unnamed.RecyclerScrollListener;
import unnamed.ScrollListener;
import unnamed.ViewAnimationHelper;
import unnamed.ViewUpdater;

public class RecyclerView extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** Quintic ease-out used by flings. */
    public static final Interpolator x0 = t -> {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    };

    /** The children of the view, with hiddenViews: those kept only while their removal animates. */
    public static final class ChildHelper {
        public final RecyclerView recyclerView;
        public final ArrayList<View> hiddenViews = new ArrayList<>();

        public ChildHelper(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public int getUnfilteredChildCount() {
            return this.recyclerView.getChildCount();
        }

        public View getUnfilteredChildAt(int index) {
            return this.recyclerView.getChildAt(index);
        }

        public int getChildCount() {
            return this.recyclerView.getChildCount() - this.hiddenViews.size();
        }

        public View getChildAt(int index) {
            for (int i = 0; i < this.recyclerView.getChildCount(); i++) {
                View child = this.recyclerView.getChildAt(i);
                if (!this.hiddenViews.contains(child) && index-- == 0) {
                    return child;
                }
            }
            return null;
        }
    }

    /** What the last adapter changes did to the layout. */
    public static final class State {
        public boolean structureChanged;
    }

    public final Recycler b = new Recycler(this);
    public final ChildHelper e = new ChildHelper(this);
    public BaseRecyclerAdapter l;
    public LayoutManagerBase m;
    public final ArrayList<ItemDecorationBase> n = new ArrayList<>();
    public EdgeEffect F;
    public EdgeEffect G;
    public EdgeEffect H;
    public EdgeEffect I;
    public ItemAnimator J = new ItemAnimator(this);
    public final int[] r0 = new int[2];
    public ScrollListener d0 = new ScrollListener();
    public final NestedScrollHelper e0 = new NestedScrollHelper();
    public final State f0 = new State();
    /** Items were added, removed or moved since the last layout. */
    public boolean i0;
    /** Items were changed since the last layout. */
    public boolean j0;

    public final FlingRunnable flinger;
    public final ViewUpdater updater = new ViewUpdater(this);
    public final ArrayList<AdapterUpdate> pendingUpdates = new ArrayList<>();
    public boolean dataSetChanged;
    public final ArrayList<RecyclerScrollListener> scrollListeners = new ArrayList<>();
    public int scrollState;
    public boolean inLayout;
    private boolean animationRunnerPosted;
    private final Runnable animationRunner = () -> {
        animationRunnerPosted = false;
        if (J != null) {
            J.runPendingAnimations();
        }
    };
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private int initialTouchX;
    private int initialTouchY;
    private int lastTouchX;
    private int lastTouchY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        setNestedScrollingEnabled(true);
        ViewConfiguration vc = ViewConfiguration.get(context);
        this.touchSlop = vc.getScaledTouchSlop();
        this.minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        this.flinger = new FlingRunnable(this);
        float density = context.getResources().getDisplayMetrics().density;
        // The fast scroller is always made here, with fixed sizes of 4 and 50 dp, and attrs are
        // never read; RecyclerView makes a fast scroller only when fastScrollEnabled is set, and
        // builds a layout manager from its layoutManager attribute.
        new FastScrollHelper(this, (int) (4 * density), (int) (50 * density));
    }

    /** The holder of a child, or null for a view that no adapter made. */
    public static LayoutViewHolder E(View child) {
        if (child == null) {
            return null;
        }
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParamsWrapper ? ((LayoutParamsWrapper) lp).viewHolder : null;
    }

    public LayoutViewHolder getChildViewHolder(View child) {
        // A view that is not a child of this view gives null in this stub; RecyclerView's
        // getChildViewHolder throws IllegalArgumentException for it.
        return E(child);
    }

    public int getChildAdapterPosition(View child) {
        LayoutViewHolder holder = E(child);
        return holder == null ? -1 : holder.getAdapterPosition();
    }

    /** Wakes the scroll bars; false means nothing was woken and the caller invalidates. */
    public static boolean c(RecyclerView recyclerView) {
        return recyclerView.awakenScrollBars();
    }

    public void setAdapter(BaseRecyclerAdapter adapter) {
        stopScroll();
        if (this.l != null) {
            this.l.observers.remove(this);
            if (this.m != null) {
                this.m.detachAndScrapAttachedViews(this.b);
                this.b.clearScrap();
            }
            this.b.recycleAllCachedViews();
        }
        this.b.clear();
        this.e.hiddenViews.clear();
        removeAllViews();
        this.l = adapter;
        if (adapter != null) {
            adapter.observers.add(this);
        }
        this.pendingUpdates.clear();
        this.dataSetChanged = true;
        requestLayout();
    }

    public BaseRecyclerAdapter getAdapter() {
        return this.l;
    }

    public void setLayoutManager(LayoutManagerBase layoutManager) {
        if (layoutManager == this.m) {
            return;
        }
        stopScroll();
        if (this.m != null) {
            if (this.l != null) {
                this.m.detachAndScrapAttachedViews(this.b);
                this.b.clearScrap();
            }
            this.m.recyclerView = null;
        }
        this.m = layoutManager;
        if (layoutManager != null) {
            if (layoutManager.recyclerView != null) {
                throw new IllegalArgumentException("LayoutManager is already attached to a RecyclerView");
            }
            layoutManager.recyclerView = this;
        }
        requestLayout();
    }

    public LayoutManagerBase getLayoutManager() {
        return this.m;
    }

    public void addItemDecoration(ItemDecorationBase decoration) {
        this.n.add(decoration);
        // Only redraws; RecyclerView also requests a layout so that the decoration's item offsets
        // take effect.
        invalidate();
    }

    public void addOnScrollListener(RecyclerScrollListener listener) {
        this.scrollListeners.add(listener);
    }

    public void removeOnScrollListener(RecyclerScrollListener listener) {
        this.scrollListeners.remove(listener);
    }

    public void setItemAnimator(ItemAnimator animator) {
        // Animations still running on the old animator are not ended here, unlike RecyclerView's
        // setItemAnimator, which ends them before the swap.
        this.J = animator;
    }

    /** Queues one adapter change for the next layout; empty ranges change nothing. */
    public void onAdapterUpdate(AdapterUpdate update) {
        if (update.type != 8 && update.itemCount < 1) {
            return;
        }
        if (update.type == 8 && update.positionStart == update.itemCount) {
            return;
        }
        this.pendingUpdates.add(update);
        requestLayout();
    }

    public void onDataSetChanged() {
        this.dataSetChanged = true;
        requestLayout();
    }

    /** Applies queued adapter changes now by a layout pass, so that a scroll sees the new items. */
    public void j() {
        if (this.m != null && this.l != null && !this.inLayout && isLaidOut()
                && (this.dataSetChanged || !this.pendingUpdates.isEmpty())) {
            dispatchLayout(true);
        }
    }

    private void processAdapterUpdates() {
        if (this.dataSetChanged) {
            this.dataSetChanged = false;
            this.pendingUpdates.clear();
            for (int i = 0; i < getChildCount(); i++) {
                LayoutViewHolder holder = E(getChildAt(i));
                if (holder != null && !holder.shouldIgnore()) {
                    holder.addFlags(4);
                }
            }
            this.b.recycleAllCachedViews();
            if (this.m != null) {
                this.m.onItemsChanged(0);
            }
            return;
        }
        for (AdapterUpdate update : this.pendingUpdates) {
            switch (update.type) {
                case 1:
                    this.updater.offsetPositionRecordsForInsert(update.positionStart, update.itemCount);
                    break;
                case 2:
                    offsetPositionRecordsForRemove(update.positionStart, update.itemCount);
                    break;
                case 4:
                    this.updater.markViewHoldersUpdated(update.positionStart, update.itemCount, update.payload);
                    break;
                default:
                    this.updater.offsetPositionRecordsForMove(update.positionStart, update.itemCount);
                    break;
            }
            this.updater.dispatchUpdate(update);
        }
        this.pendingUpdates.clear();
    }

    /** Holders after the range move back by itemCount; those inside it are flagged removed. */
    public void offsetPositionRecordsForRemove(int positionStart, int itemCount) {
        int positionEnd = positionStart + itemCount;
        for (int i = 0; i < this.e.getUnfilteredChildCount(); i++) {
            LayoutViewHolder holder = E(this.e.getUnfilteredChildAt(i));
            if (holder == null || holder.shouldIgnore() || holder.isRemoved()) {
                continue;
            }
            if (holder.position >= positionEnd) {
                holder.offsetPosition(-itemCount, false);
                this.f0.structureChanged = true;
            } else if (holder.position >= positionStart) {
                holder.addFlags(8);
                this.f0.structureChanged = true;
            }
        }
        for (int i = this.b.cachedViews.size() - 1; i >= 0; i--) {
            LayoutViewHolder holder = (LayoutViewHolder) this.b.cachedViews.get(i);
            if (holder.position >= positionEnd) {
                holder.offsetPosition(-itemCount, true);
            } else if (holder.position >= positionStart) {
                holder.addFlags(8);
                this.b.recycleCachedViewAt(i);
            }
        }
        requestLayout();
        this.i0 = true;
    }

    /**
     * One layout pass: applies queued adapter changes, lets the layout manager place the
     * children, then queues the item animations (when asked and the changes were not a full
     * data set change) and recycles what the pass left over.
     */
    private void dispatchLayout(boolean animate) {
        if (this.m == null || this.l == null) {
            return;
        }
        this.inLayout = true;
        try {
            animate = animate && this.J != null && !this.dataSetChanged && !this.pendingUpdates.isEmpty();
            Map<LayoutViewHolder, ItemHolderInfo> before = new IdentityHashMap<>();
            if (animate) {
                for (int i = 0; i < this.e.getChildCount(); i++) {
                    LayoutViewHolder holder = E(this.e.getChildAt(i));
                    if (holder != null) {
                        before.put(holder, new ItemHolderInfo().setFrom(holder));
                    }
                }
            }
            processAdapterUpdates();
            this.m.onLayoutChildren(this.b);
            // Holders changed in place get no change animation in this stub; RecyclerView hands
            // them to the animator's animateChange.
            if (animate) {
                for (Map.Entry<LayoutViewHolder, ItemHolderInfo> entry : before.entrySet()) {
                    LayoutViewHolder holder = entry.getKey();
                    if (this.b.scrap.contains(holder)) {
                        if (holder.isRemoved()) {
                            this.updater.animatePersistence(holder, entry.getValue(), null);
                        }
                    } else if (holder.itemView.getParent() == this) {
                        ItemHolderInfo after = new ItemHolderInfo().setFrom(holder);
                        if (after.left != entry.getValue().left || after.top != entry.getValue().top) {
                            this.updater.animatePersistence(holder, entry.getValue(), after);
                        }
                    }
                }
                if (this.i0) {
                    for (int i = 0; i < this.e.getChildCount(); i++) {
                        LayoutViewHolder holder = E(this.e.getChildAt(i));
                        if (holder != null && !before.containsKey(holder)) {
                            this.updater.animateAppearance(holder, null, new ItemHolderInfo().setFrom(holder));
                        }
                    }
                }
            }
            this.b.clearScrap();
            this.i0 = false;
            this.j0 = false;
            this.f0.structureChanged = false;
        } finally {
            this.inLayout = false;
        }
        invalidate();
    }

    @Override
    public void requestLayout() {
        if (!this.inLayout) {
            super.requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int widthMode = MeasureSpec.getMode(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        int widthSize = MeasureSpec.getSize(widthSpec);
        int heightSize = MeasureSpec.getSize(heightSpec);
        if (this.m == null || this.l == null || (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY)) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        // A size that wraps the content: lay out within the room given, then take the children's bounds.
        int screen = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        this.m.width = widthMode == MeasureSpec.UNSPECIFIED ? screen : widthSize;
        this.m.height = heightMode == MeasureSpec.UNSPECIFIED ? screen : heightSize;
        this.m.widthMode = widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.AT_MOST : widthMode;
        this.m.heightMode = heightMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.AT_MOST : heightMode;
        dispatchLayout(false);
        int right = 0;
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            right = Math.max(right, child.getRight() + lp.rightMargin);
            bottom = Math.max(bottom, child.getBottom() + lp.bottomMargin);
        }
        int contentWidth = right + getPaddingRight();
        int contentHeight = bottom + getPaddingBottom();
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : widthMode == MeasureSpec.AT_MOST ? Math.min(widthSize, contentWidth) : contentWidth;
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : heightMode == MeasureSpec.AT_MOST ? Math.min(heightSize, contentHeight) : contentHeight;
        setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()), Math.max(height, getSuggestedMinimumHeight()));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (this.m == null) {
            return;
        }
        this.m.width = right - left;
        this.m.height = bottom - top;
        this.m.widthMode = MeasureSpec.EXACTLY;
        this.m.heightMode = MeasureSpec.EXACTLY;
        int[] before = childRange();
        dispatchLayout(true);
        // Listeners hear of a layout that changed which items show, as of a scroll by 0, 0.
        if (!java.util.Arrays.equals(before, childRange())) {
            q(0, 0);
        }
    }

    /** Lowest and highest position among the children, and their count. */
    private int[] childRange() {
        int min = Integer.MAX_VALUE;
        int max = -1;
        for (int i = 0; i < this.e.getChildCount(); i++) {
            LayoutViewHolder holder = E(this.e.getChildAt(i));
            if (holder != null) {
                min = Math.min(min, holder.position);
                max = Math.max(max, holder.position);
            }
        }
        return new int[]{min, max, this.e.getChildCount()};
    }

    public void addChildForLayout(View child) {
        LayoutViewHolder holder = E(child);
        if (holder != null && (holder.flags & 256) != 0) {
            holder.flags &= ~256;
            attachViewToParent(child, -1, child.getLayoutParams());
        } else if (child.getParent() == null) {
            addViewInLayout(child, -1, child.getLayoutParams(), true);
        }
        invalidate();
    }

    public void detachForScrap(View child) {
        detachViewFromParent(child);
    }

    public void removeDetachedFromLayout(View child) {
        removeDetachedView(child, false);
    }

    public void removeViewFromLayout(View child) {
        removeViewInLayout(child);
        invalidate();
    }

    /**
     * Keeps a holder's view in the view while it animates: a view detached into the scrap is
     * attached again, a missing one added; a removed item's view is hidden from the layout
     * manager until its animation ends.
     */
    public void e(LayoutViewHolder holder) {
        View view = holder.itemView;
        this.b.unscrapView(holder);
        if ((holder.flags & 256) != 0) {
            holder.flags &= ~256;
            attachViewToParent(view, -1, view.getLayoutParams());
        } else if (view.getParent() == null) {
            addViewInLayout(view, -1, view.getLayoutParams(), true);
        }
        if (holder.isRemoved() && !this.e.hiddenViews.contains(view)) {
            this.e.hiddenViews.add(view);
        }
    }

    /** Ends the stay of an animated removed item: its view leaves and its holder is recycled. */
    public void removeAnimatingView(LayoutViewHolder holder) {
        View view = holder.itemView;
        this.e.hiddenViews.remove(view);
        if (view.getParent() == this) {
            removeView(view);
        }
        holder.setIsRecyclable(true);
        if (this.l != null && holder.isRecyclable()) {
            this.b.recycleView(holder);
        }
    }

    /** Starts the queued item animations on the next frame. */
    public void N() {
        if (!this.animationRunnerPosted && this.J != null) {
            this.animationRunnerPosted = true;
            ViewAnimationHelper.postOnAnimation(this, this.animationRunner);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Without a layout manager this gives wrap-content params; RecyclerView throws
        // IllegalStateException in that case.
        return this.m != null ? this.m.generateDefaultLayoutParams()
                : new LayoutParamsWrapper(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Always a LayoutParamsWrapper; RecyclerView asks its layout manager for these params and
        // throws when it has none.
        return new LayoutParamsWrapper(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return this.m != null ? this.m.generateLayoutParams(p) : new LayoutParamsWrapper(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return this.m != null ? this.m.checkLayoutParams(p) : p instanceof LayoutParamsWrapper;
    }

    // Scrolling.

    /** Scrolls the layout by dx, dy; consumed[0] and consumed[1] receive what it took. */
    public void U(int dx, int dy, int[] consumed) {
        int consumedX = 0;
        int consumedY = 0;
        if (this.m != null && this.l != null) {
            if (dx != 0 && this.m.canScrollHorizontally()) {
                consumedX = this.m.scrollHorizontallyBy(dx, this.b);
            }
            if (dy != 0 && this.m.canScrollVertically()) {
                consumedY = this.m.scrollVerticallyBy(dy, this.b);
            }
        }
        if (consumed != null) {
            consumed[0] = consumedX;
            consumed[1] = consumedY;
        }
    }

    /** Offers a scroll to nested-scrolling parents before the view takes it. */
    public boolean o(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        // type is ignored here; RecyclerView passes it on to its nested-scrolling helper.
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    /** Hands what the view took and left of a scroll on to nested-scrolling parents. */
    public void p(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        // type and consumed are ignored, so consumed is never filled; RecyclerView passes both on
        // to its nested-scrolling helper.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    /** Tells the scroll listeners that the content moved by dx, dy. */
    public void q(int dx, int dy) {
        onScrollChanged(getScrollX(), getScrollY(), getScrollX(), getScrollY());
        for (int i = this.scrollListeners.size() - 1; i >= 0; i--) {
            this.scrollListeners.get(i).onScrolled(this, dx, dy);
        }
    }

    public void Y(int type) {
        // type is ignored; RecyclerView stops only the nested scroll of that type.
        stopNestedScroll();
    }

    public boolean scrollByInternal(int dx, int dy) {
        if (this.m == null || this.l == null) {
            return false;
        }
        j();
        this.r0[0] = 0;
        this.r0[1] = 0;
        U(dx, dy, this.r0);
        int consumedX = this.r0[0];
        int consumedY = this.r0[1];
        // Glows are only released here: nothing pulls a glow at an edge or offers the unconsumed
        // rest to nested-scrolling parents, as RecyclerView's touch scrolling does.
        i(dx - consumedX, dy - consumedY);
        if (consumedX != 0 || consumedY != 0) {
            q(consumedX, consumedY);
            if (this.d0 != null) {
                this.d0.onScrolled(this, consumedX, consumedY);
            }
        }
        if (!c(this)) {
            invalidate();
        }
        return consumedX != 0 || consumedY != 0;
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollByInternal(x, y);
    }

    public void scrollToPosition(int position) {
        stopScroll();
        if (this.m != null) {
            this.m.scrollToPosition(position);
        }
    }

    public void setScrollState(int state) {
        if (state == this.scrollState) {
            return;
        }
        // No one is told of the new state; RecyclerView calls onScrollStateChanged on its layout
        // manager and its scroll listeners here.
        this.scrollState = state;
        if (state != SCROLL_STATE_SETTLING) {
            removeCallbacks(this.flinger);
            this.flinger.scroller.abortAnimation();
        }
    }

    public int getScrollState() {
        return this.scrollState;
    }

    public void stopScroll() {
        setScrollState(SCROLL_STATE_IDLE);
    }

    /** Starts a fling; velocities under the minimum, or along an axis that does not scroll, count as none. */
    public boolean fling(int velocityX, int velocityY) {
        if (this.m == null || this.l == null) {
            return false;
        }
        if (!this.m.canScrollHorizontally() || Math.abs(velocityX) < this.minFlingVelocity) {
            velocityX = 0;
        }
        if (!this.m.canScrollVertically() || Math.abs(velocityY) < this.minFlingVelocity) {
            velocityY = 0;
        }
        // Nested-scrolling parents and an OnFlingListener get no chance at the fling in this stub,
        // unlike in RecyclerView.
        if (velocityX == 0 && velocityY == 0) {
            return false;
        }
        velocityX = Math.max(-this.maxFlingVelocity, Math.min(velocityX, this.maxFlingVelocity));
        velocityY = Math.max(-this.maxFlingVelocity, Math.min(velocityY, this.maxFlingVelocity));
        setScrollState(SCROLL_STATE_SETTLING);
        this.flinger.lastFlingX = 0;
        this.flinger.lastFlingY = 0;
        this.flinger.scroller.fling(0, 0, velocityX, velocityY,
                Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        removeCallbacks(this.flinger);
        ViewAnimationHelper.postOnAnimation(this, this.flinger);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.m == null) {
            return false;
        }
        // No item touch listener is asked first; RecyclerView lets an OnItemTouchListener take the
        // gesture before its own handling.
        trackTouch(event);
        return this.scrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.m == null) {
            return false;
        }
        boolean wasDragging = this.scrollState == SCROLL_STATE_DRAGGING;
        // Only pointer index 0 is followed; RecyclerView tracks the active pointer across
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        int x = (int) (event.getX() + 0.5f);
        int y = (int) (event.getY() + 0.5f);
        trackTouch(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && wasDragging) {
            int dx = this.m.canScrollHorizontally() ? this.lastTouchX - x : 0;
            int dy = this.m.canScrollVertically() ? this.lastTouchY - y : 0;
            this.lastTouchX = x;
            this.lastTouchY = y;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            scrollByInternal(dx, dy);
        }
        return true;
    }

    /** Follows a touch gesture: it becomes a drag past the touch slop, and lifting a drag flings. */
    private void trackTouch(MotionEvent event) {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);
        int x = (int) (event.getX() + 0.5f);
        int y = (int) (event.getY() + 0.5f);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.initialTouchX = this.lastTouchX = x;
                this.initialTouchY = this.lastTouchY = y;
                if (this.scrollState == SCROLL_STATE_SETTLING) {
                    // A touch stops a fling and turns straight into a drag.
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.scrollState != SCROLL_STATE_DRAGGING) {
                    boolean horizontal = this.m.canScrollHorizontally() && Math.abs(x - this.initialTouchX) > this.touchSlop;
                    boolean vertical = this.m.canScrollVertically() && Math.abs(y - this.initialTouchY) > this.touchSlop;
                    if (horizontal || vertical) {
                        setScrollState(SCROLL_STATE_DRAGGING);
                        this.lastTouchX = x;
                        this.lastTouchY = y;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (this.scrollState == SCROLL_STATE_DRAGGING) {
                    this.velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
                    if (!fling(-(int) this.velocityTracker.getXVelocity(), -(int) this.velocityTracker.getYVelocity())) {
                        setScrollState(SCROLL_STATE_IDLE);
                    }
                    releaseGlows();
                }
                this.velocityTracker.clear();
                break;
            case MotionEvent.ACTION_CANCEL:
                this.velocityTracker.clear();
                releaseGlows();
                setScrollState(SCROLL_STATE_IDLE);
                break;
            default:
                break;
        }
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return this.m == null ? 0 : this.m.computeHorizontalScrollOffset();
    }

    @Override
    public int computeHorizontalScrollRange() {
        return this.m == null ? 0 : this.m.computeHorizontalScrollRange();
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return this.m == null ? 0 : this.m.computeHorizontalScrollExtent();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return this.m == null ? 0 : this.m.computeVerticalScrollOffset();
    }

    @Override
    public int computeVerticalScrollRange() {
        return this.m == null ? 0 : this.m.computeVerticalScrollRange();
    }

    @Override
    public int computeVerticalScrollExtent() {
        return this.m == null ? 0 : this.m.computeVerticalScrollExtent();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return this.m != null && this.m.canScrollHorizontally() && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return this.m != null && this.m.canScrollVertically() && super.canScrollVertically(direction);
    }

    // Edge glows.

    private EdgeEffect newGlow(boolean vertical) {
        EdgeEffect glow = new EdgeEffect(getContext());
        // Padding is always taken off here, and draw always offsets by it; RecyclerView does both
        // only when clipToPadding is set.
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (vertical) {
            glow.setSize(w, h);
        } else {
            glow.setSize(h, w);
        }
        return glow;
    }

    public void s() {
        if (this.F == null) {
            this.F = newGlow(false);
        }
    }

    public void t() {
        if (this.H == null) {
            this.H = newGlow(false);
        }
    }

    public void u() {
        if (this.G == null) {
            this.G = newGlow(true);
        }
    }

    public void r() {
        if (this.I == null) {
            this.I = newGlow(true);
        }
    }

    /** Lets go of a glow that the scroll now moves away from. */
    public void i(int dx, int dy) {
        boolean released = false;
        if (this.F != null && !this.F.isFinished() && dx > 0) {
            this.F.onRelease();
            released = this.F.isFinished();
        }
        if (this.H != null && !this.H.isFinished() && dx < 0) {
            this.H.onRelease();
            released |= this.H.isFinished();
        }
        if (this.G != null && !this.G.isFinished() && dy > 0) {
            this.G.onRelease();
            released |= this.G.isFinished();
        }
        if (this.I != null && !this.I.isFinished() && dy < 0) {
            this.I.onRelease();
            released |= this.I.isFinished();
        }
        if (released) {
            ViewAnimationHelper.postInvalidateOnAnimation(this);
        }
    }

    private void releaseGlows() {
        for (EdgeEffect glow : new EdgeEffect[]{this.F, this.G, this.H, this.I}) {
            if (glow != null) {
                glow.onRelease();
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Decorations draw over the children, so that the scroll thumbs show above the items.
        for (int i = 0; i < this.n.size(); i++) {
            // Each decoration's onDraw runs after the children here; RecyclerView calls onDraw
            // beneath the children, from its own onDraw, and only onDrawOver above them.
            this.n.get(i).onDraw(canvas, this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        boolean more = false;
        int w = getWidth();
        int h = getHeight();
        if (this.G != null && !this.G.isFinished()) {
            int save = canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            more = this.G.draw(canvas);
            canvas.restoreToCount(save);
        }
        if (this.I != null && !this.I.isFinished()) {
            int save = canvas.save();
            canvas.rotate(180);
            canvas.translate(-w + getPaddingRight(), -h + getPaddingBottom());
            more |= this.I.draw(canvas);
            canvas.restoreToCount(save);
        }
        if (this.F != null && !this.F.isFinished()) {
            int save = canvas.save();
            canvas.rotate(270);
            canvas.translate(-h + getPaddingBottom(), getPaddingLeft());
            more |= this.F.draw(canvas);
            canvas.restoreToCount(save);
        }
        if (this.H != null && !this.H.isFinished()) {
            int save = canvas.save();
            canvas.rotate(90);
            canvas.translate(getPaddingTop(), -w + getPaddingRight());
            more |= this.H.draw(canvas);
            canvas.restoreToCount(save);
        }
        if (more) {
            ViewAnimationHelper.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Running item animations are left going; RecyclerView also ends them here and tells its
        // layout manager that it left the window.
        stopScroll();
    }
}
