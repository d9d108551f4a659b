/*
 * The camera's LUT panel: a horizontal strip of the LUT options (items), built through a
 * LutPanelAdapter whose cells show live previews while the panel is open and the camera's
 * preview renderer runs, or static icons otherwise. refresh rebuilds the cells from items.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class LutPanel extends BaseView {
    public final CameraController camera;
    public ArrayList items = new ArrayList<OptionItem>();
    public LutPanelAdapter adapter;
    public View contentView;
    public LinearLayout strip;

    public LutPanel(Context context, CameraController camera) {
        super(context);
        this.camera = camera;
    }

    @Override
    public View createView() {
        if (options != null && items.isEmpty()) items.addAll(options);
        adapter = new LutPanelAdapter(this, items);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(strip);
        contentView = scroll;
        refresh();
        return scroll;
    }

    @Override
    public boolean isVisibleAt(int state) {
        return visible && state == 2;
    }

    /** Opening or closing the panel switches the cells between live previews and icons. */
    @Override
    public void onModeChanged(int mode) {
        refresh();
    }

    @Override
    public void onUpdate(ValueEvent event) {
        refresh();
    }

    @Override
    public void refresh() {
        if (strip == null || adapter == null) return;
        adapter.selectedItem = selectedKey;
        strip.removeAllViews();
        int type = adapter.getItemViewType();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            LayoutViewHolder holder = adapter.onCreateViewHolder(strip, type);
            adapter.onBindViewHolder(holder, i);
            strip.addView(holder.itemView);
        }
    }
}
