/*
 * Shows a strip of text labels that slide past a fixed highlight pill at the view's centre, so the
 * user can drag or tap to pick one. The fractional position field drives everything. Touch
 * handling, animateTo and layoutSegments all write it, layoutSegments turns it into per-label
 * translations, and updateStyles then restyles the label nearest the centre. A committed pick is
 * not applied here. It is passed to the SettingOptionView behind holder through selectMode. The
 * pill is drawn in the same place every frame and never moves.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.pelvaren.colorcamera.R;

public final class SegmentedControl extends ViewGroup {

    public final TextView[] segments;
    public final GradientDrawable pill;
    public final ActivityHolder holder;
    public final int segmentWidth;
    public final int touchSlop;

    /**
     * Fractional index of the label at the centre: 0 centres the first label, and 1.5 sits halfway
     * between the second and third.
     */
    public float position = 0f;
    /**
     * Pixel distance between neighbouring label centres along the main axis, so one unit of
     * position equals this many pixels.
     */
    public int segmentSpacing;
    /**
     * Committed index, used to tell whether a gesture picked something new and where a cancelled
     * gesture returns.
     */
    public int selectedIndex = 0;
    public boolean dragging;
    /**
     * Main-axis coordinate where the gesture began, checked against touch slop and used to map a
     * tap to a label.
     */
    public float downX;
    /**
     * Main-axis coordinate of the previous move event, so each move applies only its own delta.
     */
    public float lastX;
    public ValueAnimator animator;

    public boolean horizontal = true;

    public SegmentedControl(Context context, String[] labels, ActivityHolder holder) {
        super(context);
        this.holder = holder;
        this.segmentWidth = dp(80);
        dp(40); // result unused
        // Label centres are one label width plus a 4dp gap apart.
        this.segmentSpacing = segmentWidth + dp(4);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        segments = new TextView[labels.length];
        for (int i = 0; i < labels.length; i++) {
            TextView tv = new TextView(context);
            tv.setText(labels[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setGravity(Gravity.CENTER);
            tv.setShadowLayer(context.getResources().getDimensionPixelSize(R.dimen.cc_text_shadow_radius), context.getResources().getDimensionPixelSize(R.dimen.cc_text_shadow_offset), context.getResources().getDimensionPixelSize(R.dimen.cc_text_shadow_offset), context.getColor(R.color.cc_text_shadow_color));
            tv.setClickable(false);
            tv.setFocusable(false);
            // Each label gets a fixed 80×40dp cell; onLayout places it at its measured size and
            // translations move it.
            LayoutParams lp = new LayoutParams(segmentWidth, dp(40));
            addView(tv, lp);
            segments[i] = tv;
        }

        pill = new GradientDrawable();
        // Half of the 28dp pill height, so both ends are fully rounded.
        pill.setCornerRadius(dp(28) / 2f);
        // A ViewGroup skips onDraw unless this is cleared, and the pill is painted in onDraw.
        setWillNotDraw(false);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Apply initial colors explicitly
        ColorScheme cs = ThemeProvider.current();
        pill.setColor(cs.highlightColor);
        updateStyles();
        invalidate();
    }

    /**
     * Cancels any running animation, then glides position to target over 180 ms and relays out on
     * every frame; values already within 0.01 snap at once without creating an animator.
     */
    public final void animateTo(int target) {
        if (animator != null) animator.cancel();
        if (Math.abs(position - target) < 0.01f) {
            position = target;
            layoutSegments();
            return;
        }
        animator = ValueAnimator.ofFloat(position, target);
        animator.setDuration(180);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            layoutSegments();
        });
        animator.start();
    }

    /**
     * Places labels by translation, not by layout: the centre of label i sits at the view centre
     * plus (i − position) × segmentSpacing. Example: width 400, spacing 100 and position 1 give
     * centres 100, 200 and 300 for labels 0, 1 and 2. On the cross axis each label is centred.
     */
    public final void layoutSegments() {
        int selfW = getWidth();
        int selfH = getHeight();
        float center = (horizontal ? selfW : selfH) / 2f;
        for (int i = 0; i < segments.length; i++) {
            float offset = (i - position) * segmentSpacing;
            float pos = center + offset;
            if (horizontal) {
                segments[i].setTranslationX(pos - segments[i].getWidth() / 2f);
                segments[i].setTranslationY((selfH - segments[i].getHeight()) / 2f);
            } else {
                segments[i].setTranslationY(pos - segments[i].getHeight() / 2f);
                segments[i].setTranslationX((selfW - segments[i].getWidth()) / 2f);
            }
        }
        updateStyles();
    }

    public final void updateStyles() {
        // Rounding the clamped position styles the label nearest the centre as selected even
        // mid-drag: 1.4 highlights index 1, and 1.6 highlights index 2.
        int sel = Math.round(clampPosition(position));
        ColorScheme cs = ThemeProvider.current();
        for (int i = 0; i < segments.length; i++) {
            boolean isSel = (i == sel);
            segments[i].setTypeface(null, isSel ? Typeface.BOLD : Typeface.NORMAL);
            segments[i].setTextColor(isSel ? cs.selectedTextColor : cs.textColor);
            segments[i].setAlpha(isSel ? 1f : 0.55f);
        }
    }

    /**
     * Keeps position between 0 and the last index; with no labels the inner bound is −1 and the
     * result is 0.
     */
    public final float clampPosition(float p) {
        return Math.max(0, Math.min(segments.length - 1, p));
    }

    public final int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int selfW = getWidth();
        int selfH = getHeight();
        float cx = selfW / 2f;
        float cy = selfH / 2f;
        // The pill is a 68×28dp box centred in the view, smaller than a 80×40dp label cell.
        float pillW = dp(68);
        float pillH = dp(28);
        pill.setBounds((int) (cx - pillW / 2f), (int) (cy - pillH / 2f), (int) (cx + pillW / 2f), (int) (cy + pillH / 2f));
        pill.draw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        for (TextView tv : segments) {
            // Every label is laid out at the origin, and layoutSegments then moves it into place
            // with translations.
            tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
        }
        layoutSegments();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (TextView tv : segments) {
            measureChild(tv, widthMeasureSpec, heightMeasureSpec);
        }
        // The control takes the size its parent offers; the sizes of the labels do not affect it.
        setMeasuredDimension(
                View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                View.getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        // Only the coordinate on the active axis is used; the other is ignored.
        float val = horizontal ? e.getX() : e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                // Stopping the animation lets a finger catch the strip mid-glide from wherever
                // position currently is.
                if (animator != null) animator.cancel();
                lastX = val;
                downX = val;
                dragging = false;
                return true;
            }
            case MotionEvent.ACTION_MOVE -> {
                // Movement becomes a drag only after it passes the system touch slop from the down
                // point; smaller jitter still counts as a tap.
                if (!dragging && Math.abs(val - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    float delta = val - lastX;
                    // Content follows the finger: moving one spacing shifts position by one label
                    // the other way. With spacing 100, a 50-pixel move toward higher coordinates
                    // subtracts 0.5.
                    position = clampPosition(position - delta / segmentSpacing);
                    lastX = val;
                    layoutSegments();
                }
                return true;
            }
            case MotionEvent.ACTION_UP -> {
                if (dragging) {
                    int target = Math.round(clampPosition(position));
                    if (target != selectedIndex) {
                        // Only indices 0 and 1 are passed on as modes through selectMode.
                        if (target >= 0 && target < 2) {
                            ((SettingOptionView) holder.owner).selectMode(
                                    SettingOptionView.MODES[target],
                                    ChangeSource.USER);
                        }
                    }
                    // After a drag the strip always settles on the nearest label, whether or not
                    // the pick changed.
                    animateTo(target);
                } else {
                    float cv = horizontal ? (float) getWidth() : (float) getHeight();
                    // Maps the tap point to an index as its distance from the centre in spacings
                    // plus the current position. Example: width 400, spacing 100, position 0 and a
                    // tap at 310 give 1.1, which rounds to 1.
                    float rawTarget = (downX - cv / 2f) / segmentSpacing + position;
                    int target = Math.round(clampPosition(rawTarget));
                    if (target != selectedIndex) {
                        if (target >= 0 && target < 2) {
                            ((SettingOptionView) holder.owner).selectMode(
                                    SettingOptionView.MODES[target],
                                    ChangeSource.USER);
                        }
                    } else {
                        // Tapping the label that is already committed only re-centres it.
                        animateTo(target);
                    }
                }
                dragging = false;
                return true;
            }
            case MotionEvent.ACTION_CANCEL -> {
                // An interrupted gesture springs back to the committed index.
                animateTo(selectedIndex);
                dragging = false;
                return true;
            }
        }
        // Other actions, such as extra pointers, are not consumed.
        return false;
    }

    /**
     * Switches axis and its geometry. Vertical uses 56dp spacing and 28dp-tall labels; horizontal
     * uses width plus 4dp and 40dp. The call ends with requestLayout, so onLayout runs
     * layoutSegments with the new spacing.
     */
    public void setHorizontal(boolean h) {
        if (horizontal == h) return;
        horizontal = h;
        segmentSpacing = h ? (segmentWidth + dp(4)) : dp(56);
        int segH = dp(h ? 40 : 28);
        for (TextView tv : segments) {
            tv.getLayoutParams().width = segmentWidth;
            tv.getLayoutParams().height = segH;
        }
        requestLayout();
    }
}
