/*
 * Effect-bar slider of a float feature (beauty level): min to max in steps of step. Dragging
 * sends live values (USER_LIVE); letting go sends the final one (USER). It shows only while the
 * feature's panel is open.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

public final class SliderItem extends BaseView implements SeekBar.OnSeekBarChangeListener {
    public float min;
    public float max;
    public float step = 1f;
    public SeekBar seekBar;

    public SliderItem(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        seekBar = new SeekBar(context);
        seekBar.setMax(Math.max(1, Math.round((max - min) / step)));
        seekBar.setOnSeekBarChangeListener(this);
        refresh();
        return seekBar;
    }

    public float valueAt(int progress) {
        return min + progress * step;
    }

    @Override
    public boolean isVisibleAt(int state) {
        return visible && state == 2;
    }

    @Override
    public void onUpdate(ValueEvent event) {
        refresh();
    }

    @Override
    public void refresh() {
        if (seekBar != null && selectedKey instanceof FloatValue) {
            int progress = Math.round((((FloatValue) selectedKey).value - min) / step);
            if (seekBar.getProgress() != progress) seekBar.setProgress(progress);
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (fromUser) selectValue(new FloatValue(valueAt(progress), min, max, step), ChangeSource.USER_LIVE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        selectValue(new FloatValue(valueAt(bar.getProgress()), min, max, step), ChangeSource.USER);
    }
}
