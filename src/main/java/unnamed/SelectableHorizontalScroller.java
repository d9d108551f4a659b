/*
 * Abstract base that pairs horizontal scrolling with adapter selection callbacks, leaving both
 * listener methods to subclasses.
 */
package unnamed;

import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view that listens for adapter item selection.
 */
public abstract class SelectableHorizontalScroller extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {

    protected SelectableHorizontalScroller() {
        super(null);
    }

}
