/*
 * Drives one fling frame of a RecyclerView per run. Each run advances an OverScroller, turns the
 * change since the last frame into a delta, lets the view's hooks take parts of that delta, and
 * then either reposts itself for the next animation frame or ends the fling. lastFlingX and
 * lastFlingY hold the scroller position from the previous frame, so they must match the scroller's
 * start position when a fling begins. reusablePair, taken from the view, is zeroed before each
 * call whose results are read back from it.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

public final class FlingRunnable implements Runnable {
    public int lastFlingX;
    public int lastFlingY;
    public final RecyclerView recyclerView;
    public Interpolator interpolator;
    /**
     * True while run executes; a repost needed during that time is recorded in
     * reSchedulePostAnimation instead of being posted at once.
     */
    public boolean eatRunOnAnimationRequest;
    /**
     * Cleared at the start of each run; if it is set by the end, the runnable reposts itself
     * instead of letting the scroll go idle.
     */
    public boolean reSchedulePostAnimation;
    public OverScroller scroller;

    public FlingRunnable(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.interpolator = RecyclerView.x0;
        this.eatRunOnAnimationRequest = false;
        this.reSchedulePostAnimation = false;
        // The scroller is built with the same interpolator that is stored in the field.
        this.scroller = new OverScroller(recyclerView.getContext(), this.interpolator);
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        int[] reusablePair = recyclerView.r0;
        // With m null the fling stops: callbacks are removed and the scroller is aborted, without
        // the idle reset at the end.
        if (recyclerView.m == null) {
            recyclerView.removeCallbacks(this);
            this.scroller.abortAnimation();
            return;
        }
        this.reSchedulePostAnimation = false;
        this.eatRunOnAnimationRequest = true;
        recyclerView.j();
        OverScroller overScroller = this.scroller;
        // When computeScrollOffset returns false there is no step this frame, and run falls
        // through to the idle path.
        if (overScroller.computeScrollOffset()) {
            int currX = overScroller.getCurrX();
            int currY = overScroller.getCurrY();
            // Example: last position 100 and current position 130 give dx 30, and lastFlingX
            // becomes 130 for the next frame.
            int dx = currX - this.lastFlingX;
            int dy = currY - this.lastFlingY;
            this.lastFlingX = currX;
            this.lastFlingY = currY;
            reusablePair[0] = 0;
            reusablePair[1] = 0;
            // When o returns true, the amounts read back from the pair are taken off the delta
            // before anything else sees it.
            if (recyclerView.o(dx, dy, reusablePair, null, 1)) {
                dx -= reusablePair[0];
                dy -= reusablePair[1];
            }
            // Mode 2 is OVER_SCROLL_NEVER, so i is called with the delta only when overscroll is
            // allowed.
            if (recyclerView.getOverScrollMode() != View.OVER_SCROLL_NEVER) {
                recyclerView.i(dx, dy);
            }
            int consumedX;
            int consumedY;
            if (recyclerView.l != null) {
                reusablePair[0] = 0;
                reusablePair[1] = 0;
                // The pair as read back after U gives consumedX and consumedY, which are removed
                // from the delta.
                recyclerView.U(dx, dy, reusablePair);
                consumedX = reusablePair[0];
                consumedY = reusablePair[1];
                dx -= consumedX;
                dy -= consumedY;
            } else {
                consumedX = 0;
                consumedY = 0;
            }
            if (!recyclerView.n.isEmpty()) {
                recyclerView.invalidate();
            }
            reusablePair[0] = 0;
            reusablePair[1] = 0;
            // p gets both the consumed and the remaining amounts; what it reports in the pair is
            // subtracted to give the leftover used by the end test.
            recyclerView.p(consumedX, consumedY, dx, dy, null, 1, reusablePair);
            int unconsumedX = dx - reusablePair[0];
            int unconsumedY = dy - reusablePair[1];
            if (consumedX != 0 || consumedY != 0) {
                recyclerView.q(consumedX, consumedY);
            }
            if (!RecyclerView.c(recyclerView)) {
                recyclerView.invalidate();
            }
            boolean xDone = overScroller.getCurrX() == overScroller.getFinalX();
            boolean yDone = overScroller.getCurrY() == overScroller.getFinalY();
            // Done when the scroller finished, or each axis either reached its end or has leftover distance.
            boolean doneScrolling = overScroller.isFinished()
                    || ((xDone || unconsumedX != 0) && (yDone || unconsumedY != 0));
            // Example: X has reached its final position and 3 px of Y could not be taken, so both
            // axis tests hold and the fling ends.
            if (doneScrolling) {
                if (recyclerView.getOverScrollMode() != View.OVER_SCROLL_NEVER) {
                    // getCurrVelocity is a single speed, so each axis gets it with the sign of its
                    // leftover, or 0 when there is none; e.g. speed 1200 and unconsumedX -5 give
                    // velocityX -1200.
                    int currVelocity = (int) overScroller.getCurrVelocity();
                    int velocityX = 0;
                    if (unconsumedX < 0) {
                        velocityX = -currVelocity;
                    } else if (unconsumedX > 0) {
                        velocityX = currVelocity;
                    }
                    int velocityY = 0;
                    if (unconsumedY < 0) {
                        velocityY = -currVelocity;
                    } else if (unconsumedY > 0) {
                        velocityY = currVelocity;
                    }
                    // Each sign calls its own method and passes the magnitude to onAbsorb, which
                    // runs only when that object reports isFinished.
                    if (velocityX < 0) {
                        recyclerView.s();
                        if (recyclerView.F.isFinished()) {
                            recyclerView.F.onAbsorb(-velocityX);
                        }
                    } else if (velocityX > 0) {
                        recyclerView.t();
                        if (recyclerView.H.isFinished()) {
                            recyclerView.H.onAbsorb(velocityX);
                        }
                    }
                    if (velocityY < 0) {
                        recyclerView.u();
                        if (recyclerView.G.isFinished()) {
                            recyclerView.G.onAbsorb(-velocityY);
                        }
                    } else if (velocityY > 0) {
                        recyclerView.r();
                        if (recyclerView.I.isFinished()) {
                            recyclerView.I.onAbsorb(velocityY);
                        }
                    }
                    if (velocityX != 0 || velocityY != 0) {
                        ViewAnimationHelper.postInvalidateOnAnimation(recyclerView);
                    }
                }
                NestedScrollHelper nestedScrollHelper = recyclerView.e0;
                int[] positions = nestedScrollHelper.positions;
                // On finish the helper's positions are filled with -1 and its count is set to
                // zero.
                if (positions != null) {
                    Arrays.fill(positions, -1);
                }
                nestedScrollHelper.count = 0;
            } else {
                // While eatRunOnAnimationRequest is set, the repost is deferred to the end of run;
                // otherwise the next frame is posted now.
                if (this.eatRunOnAnimationRequest) {
                    this.reSchedulePostAnimation = true;
                } else {
                    recyclerView.removeCallbacks(this);
                    ViewAnimationHelper.postOnAnimation(recyclerView, this);
                }
                ScrollListener scrollListener = recyclerView.d0;
                // d0 hears only consumedX and consumedY, the part taken by U, not the raw delta.
                if (scrollListener != null) {
                    scrollListener.onScrolled(recyclerView, consumedX, consumedY);
                }
            }
        }
        this.eatRunOnAnimationRequest = false;
        // The flag is cleared first so that later requests post directly; a pending reschedule
        // posts the next frame and returns before the idle reset.
        if (this.reSchedulePostAnimation) {
            recyclerView.removeCallbacks(this);
            ViewAnimationHelper.postOnAnimation(recyclerView, this);
            return;
        }
        // Reached when the fling ended or the scroller had no step: the scroll state goes to 0,
        // idle, and Y is called with 1.
        recyclerView.setScrollState(RecyclerView.SCROLL_STATE_IDLE);
        recyclerView.Y(1);
    }
}
