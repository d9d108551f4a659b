/*
 * The editor's bottom panel, built in code: three tabs (LUT, art style, beauty). The LUT tab lists
 * the original plus every LutItem with its preview from thumbnailCache (null key = original),
 * the art tab lists the ArtFilter styles and the beauty tab holds a 0..100 seek bar. It keeps the
 * current choices (lutName/lutPath, artStyle, beautyLevel) that the editor saves and compares.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelvaren.colorcamera.ui.edit.EditActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the editor's bottom panel in code and owns its selection state. A tab click sets
 * currentTab and calls updateUi, which highlights the tab, shows the beauty row only on tab 2 and
 * calls rebuild to recreate the cells. A cell click updates the choice and tells the EditActivity
 * reached through wrapper.delegate, either through applyLut or through an art-style task on the GL
 * thread. It then marks the edit and rebuilds so the highlight moves.
 */
public final class EditSession {
    /** Rebuilds the cells of the current tab. */
    public final class Strip {
        public final void refresh() {
            rebuild();
        }
    }

    public final MultiTypeWrapper wrapper;
    public final Context context;
    public final LinearLayout root;
    public final LinearLayout tabs;
    public final LinearLayout cells;
    public final LinearLayout beautyRow;
    public final SeekBar beautySeekBar;
    public final TextView valueLabel;
    /**
     * Its refresh simply calls rebuild, so callers can redraw the strip after items or
     * thumbnailCache change.
     */
    public final Strip lutAdapter = new Strip();
    public final ArrayList items = new ArrayList<LutItem>();
    /**
     * Keyed by LUT name, with the null key for the original; a name without an entry shows a grey
     * square instead.
     */
    public final HashMap<String, Bitmap> thumbnailCache = new HashMap<>();
    /** 0 art styles, 1 LUTs, 2 beauty. */
    public int currentTab = 1;
    public String lutName;
    public String lutPath;
    public ArtFilter artStyle = ArtFilter.NONE;
    public int beautyLevel;

    public EditSession(FrameLayout container, MultiTypeWrapper wrapper) {
        this.wrapper = wrapper;
        this.context = container.getContext();
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Translucent black behind the whole panel, with alpha 0xCC.
        root.setBackgroundColor(0xCC000000);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        cells = new LinearLayout(context);
        cells.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(cells);
        root.addView(scroll);
        beautyRow = new LinearLayout(context);
        beautyRow.setGravity(Gravity.CENTER_VERTICAL);
        beautySeekBar = new SeekBar(context);
        beautySeekBar.setMax(100);
        valueLabel = new TextView(context);
        valueLabel.setTextColor(AppTheme.current().textColor);
        valueLabel.setText("0");
        // A zero width with weight 1 lets the seek bar take all the width the value label leaves;
        // -2 is a WRAP_CONTENT height.
        beautyRow.addView(beautySeekBar, new LinearLayout.LayoutParams(0, -2, 1f));
        beautyRow.addView(valueLabel);
        beautySeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, wrapper));
        root.addView(beautyRow);
        tabs = new LinearLayout(context);
        tabs.setGravity(Gravity.CENTER);
        // Label positions match the currentTab values, so the click handler stores the index
        // directly.
        String[] labels = {"艺术", "滤镜", "美颜"};
        for (int i = 0; i < labels.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(labels[i]);
            tab.setPadding(32, 16, 32, 16);
            // Copied into a final local so that each lambda keeps its own tab index rather than
            // the loop variable.
            final int index = i;
            tab.setOnClickListener(v -> {
                currentTab = index;
                updateUi();
            });
            tabs.addView(tab);
        }
        root.addView(tabs);
        updateUi();
    }

    public final EditActivity activity() {
        // The delegate must be an EditActivity, or this cast throws ClassCastException.
        return (EditActivity) wrapper.delegate;
    }

    /** Shows the current tab, its selection and the beauty value. */
    public final void updateUi() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == currentTab ? AppTheme.current().accentColor : AppTheme.current().textColor);
        }
        beautyRow.setVisibility(currentTab == 2 ? View.VISIBLE : View.GONE);
        // The label is refreshed from beautyLevel on every updateUi call.
        valueLabel.setText(String.valueOf(beautyLevel));
        rebuild();
    }

    public final void rebuild() {
        // Every call discards all cells and creates them anew, so selection colours follow lutName
        // and artStyle without per-cell updates.
        cells.removeAllViews();
        cells.setVisibility(currentTab == 2 ? View.GONE : View.VISIBLE);
        if (currentTab == 1) {
            // The original cell is selected exactly when no LUT name is set.
            addCell(thumbnailCache.get(null), "原图", lutName == null, v -> selectLut(null));
            for (Object o : items) {
                LutItem item = (LutItem) o;
                // Selection compares names, so two items that share a name would both be
                // highlighted.
                addCell(thumbnailCache.get(item.name), item.name, item.name.equals(lutName), v -> selectLut(item));
            }
        } else if (currentTab == 0) {
            for (ArtFilter filter : ArtFilter.values()) {
                // Art styles have no preview, so every art cell gets the grey placeholder.
                addCell(null, filter.label, filter == artStyle, v -> selectArt(filter));
            }
        }
    }

    private void addCell(Bitmap thumb, String label, boolean selected, View.OnClickListener click) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(12, 12, 12, 12);
        ImageView image = new ImageView(context);
        // 54 dp converted to pixels and truncated; at density 2.75 this is 148.5, giving 148.
        int size = (int) (54 * context.getResources().getDisplayMetrics().density);
        if (thumb != null) image.setImageBitmap(thumb);
        else image.setBackgroundColor(0xFF444444);
        cell.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(selected ? AppTheme.current().accentColor : AppTheme.current().textColor);
        cell.addView(text);
        cell.setOnClickListener(click);
        cells.addView(cell);
    }

    /** A null item is the original (no LUT). */
    public final void selectLut(LutItem item) {
        // Name and path are cleared together for the original, so lutPath is never left over from
        // an earlier LUT.
        lutName = item != null ? item.name : null;
        lutPath = item != null ? item.path : null;
        EditActivity activity = activity();
        // rebuild comes last so that the highlight reflects the new lutName.
        activity.applyLut(lutName);
        activity.markEdited();
        rebuild();
    }

    public final void selectArt(ArtFilter filter) {
        artStyle = filter;
        EditActivity activity = activity();
        // The style change runs on the GL thread as SwitchRunnable kind 9, carrying the filter.
        activity.glView.queueEvent(new SwitchRunnable(activity, 9, filter));
        activity.markEdited();
        rebuild();
    }
}
