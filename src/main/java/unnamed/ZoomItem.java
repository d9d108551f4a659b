/*
 * Zoom dial item: a ZoomSlider whose range follows the zoom domain and whose level follows the
 * zoom value; a level the user sets goes to the value store with the slider's change source. The
 * dial listener hears when the dial opens and closes.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ZoomItem extends BaseView {
    public final DialStateConsumer dialListener;
    public ZoomSlider slider;

    public ZoomItem(Context context, DialStateConsumer dialListener) {
        super(context);
        this.dialListener = dialListener;
    }

    @Override
    public View createView() {
        slider = new ZoomSlider(context, dialListener);
        // The style places the zoom area as a column at the left, sized for the column dial.
        slider.horizontal = false;
        slider.setOnLevelChange((level, source) -> {
            float min = slider.minLevel;
            float max = slider.maxLevel;
            selectValue(new FloatValue(level, min, max, 0.01f), source);
        });
        refresh();
        return slider;
    }

    @Override
    public void onUpdate(ValueEvent event) {
        refresh();
    }

    @Override
    public void refresh() {
        if (slider == null) return;
        if (domain instanceof RangeDomain) {
            RangeDomain range = (RangeDomain) domain;
            if (slider.minLevel != range.min || slider.maxLevel != range.max) {
                slider.minLevel = range.min;
                slider.maxLevel = range.max;
                slider.setHorizontal(slider.horizontal);
            }
        }
        if (selectedKey instanceof FloatValue) slider.setCurrentLevel(((FloatValue) selectedKey).value);
    }
}
