/*
 * Seek bar that draws a tick mark at every step: its SeekBarTickHelper reads the thumb and tick
 * attributes (style R.attr.seekBarStyle), keeps the tick drawable's state and layout direction in
 * step with the bar and paints the ticks under the thumb.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.pelvaren.colorcamera.R;

public class SeekBarView extends SeekBar {
    public final SeekBarTickHelper tickHelper;

    public SeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public SeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tickHelper = new SeekBarTickHelper(this);
        tickHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        tickHelper.drawTicks(canvas);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The helper is null while the super constructor runs.
        Drawable tick = tickHelper == null ? null : tickHelper.tickDrawable;
        if (tick != null && tick.isStateful() && tick.setState(getDrawableState())) {
            invalidateDrawable(tick);
        }
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (tickHelper != null && tickHelper.tickDrawable != null) {
            tickHelper.tickDrawable.jumpToCurrentState();
        }
    }
}
