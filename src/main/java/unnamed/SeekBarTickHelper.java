/*
 * Manages the tick-mark drawable of a SeekBarView. loadAttributes reads the thumb, tick mark, tint
 * list and tint mode from the seekBar styleable. It also makes the seek bar the tick drawable's
 * callback. applyTint mutates the drawable and applies whichever tint values were set, and
 * drawTicks paints one tick at each step along the track. The has-flags record whether a tint
 * attribute was present, so applyTint runs once more after the tint values are read.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.pelvaren.colorcamera.R;

/** SeekBar 刻度 Drawable 的加载、着色与绘制。 */
public final class SeekBarTickHelper extends AbsSeekBarHelper {
    public final SeekBarView seekBar;
    public Drawable tickDrawable;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = null;
    /**
     * The flags are kept apart from the values, so a tint that was read as null still counts as
     * set.
     */
    public boolean hasTint = false;
    public boolean hasTintMode = false;

    public SeekBarTickHelper(SeekBarView seekBar) {
        super(seekBar);
        this.seekBar = seekBar;
    }

    public final void applyTint() {
        if (tickDrawable == null) return;
        if (hasTint || hasTintMode) {
            // mutate() keeps the tint off the constant state shared with other drawables loaded
            // from the same resource.
            tickDrawable = tickDrawable.mutate();
            if (hasTint) DrawableTintUtils.setTintList(tickDrawable, tintList);
            if (hasTintMode) DrawableTintUtils.setTintMode(tickDrawable, tintMode);
            // The state is applied again so a stateful tint resolves for the seek bar's current
            // drawable state.
            if (tickDrawable.isStateful()) tickDrawable.setState(seekBar.getDrawableState());
        }
    }

    /**
     * 在 seekBar 内容区域内按 max 等分，从左到右绘制 max+1 个刻度。
     */
    public final void drawTicks(Canvas canvas) {
        if (tickDrawable != null) {
            int max = seekBar.getMax();
            // A max of 0 or 1 draws no ticks at all.
            if (max > 1) {
                int width = tickDrawable.getIntrinsicWidth();
                int height = tickDrawable.getIntrinsicHeight();
                // A negative intrinsic size means none is given, and the fallback half-size of 1
                // makes a 2x2 box centered on the origin.
                int halfWidth = width >= 0 ? width / 2 : 1;
                int halfHeight = height >= 0 ? height / 2 : 1;
                tickDrawable.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);

                // Content width 400 with max 4 gives a spacing of 100, so five ticks land at 0,
                // 100, 200, 300 and 400.
                float trackWidth = (float) (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) / max;
                // Saving first lets restoreToCount undo all the translations made in the loop.
                int save = canvas.save();
                canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2);
                for (int i = 0; i <= max; i++) {
                    tickDrawable.draw(canvas);
                    canvas.translate(trackWidth, 0.0f);
                }
                canvas.restoreToCount(save);
            }
        }
    }

    @Override
    public final void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        // Both the superclass and this read use R.attr.seekBarStyle whatever defStyleAttr is
        // passed.
        super.loadAttributes(attrs, R.attr.seekBarStyle);

        Context context = seekBar.getContext();
        int[] styleable = AttrIds.seekBar;
        AttributeReader reader = AttributeReader.obtain(context, attrs, styleable, R.attr.seekBarStyle);
        TypedArray typedArray = (TypedArray) reader.array;
        ViewTagStore.saveAttributes(seekBar, seekBar.getContext(), styleable, attrs, (TypedArray) reader.array, R.attr.seekBarStyle);

        // Indexes in AttrIds.seekBar: 0 is the thumb, 1 the tick mark, 2 the tint list and 3 the
        // tint mode.
        Drawable drawable = reader.getDrawableIfKnown(0);
        if (drawable != null) {
            seekBar.setThumb(drawable);
        }

        Drawable tickMark = reader.getDrawable(1);
        Drawable oldTick = this.tickDrawable;
        if (oldTick != null) {
            // Detaching the old drawable stops it from invalidating the seek bar after it is
            // replaced.
            oldTick.setCallback(null);
        }
        this.tickDrawable = tickMark;
        if (tickMark != null) {
            tickMark.setCallback(seekBar);
            DrawableTintCompat.setLayoutDirection(tickMark, LayoutDirectionUtils.getLayoutDirection(seekBar));
            if (tickMark.isStateful()) {
                tickMark.setState(seekBar.getDrawableState());
            }
            // This call uses the tint fields as they were before this load; the final applyTint
            // applies the values read from indexes 2 and 3.
            applyTint();
        }
        seekBar.invalidate();

        if (typedArray.hasValue(3)) {
            // The current mode is passed as the fallback for a value the parser does not know.
            this.tintMode = PorterDuffParser.parseTintMode(typedArray.getInt(3, -1), this.tintMode);
            this.hasTintMode = true;
        }
        if (typedArray.hasValue(2)) {
            this.tintList = reader.getColorStateList(2);
            this.hasTint = true;
        }
        reader.recycle();
        applyTint();
    }
}
