/*
 * Effect-bar item of a feature with picture options (art filters): a horizontal strip of option
 * thumbnails with their labels, the selected one outlined. It shows only while the feature's
 * panel is open; a tap picks the option. camera is the controller the strip belongs to.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public final class CameraItem extends BaseView {
    public final CameraController camera;
    public final ArrayList<View> cells = new ArrayList<>();

    public CameraItem(Context context, CameraController camera) {
        super(context);
        this.camera = camera;
    }

    @Override
    public View createView() {
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        LinearLayout strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        int thumb = UiUtils.dpToPx(context, 56);
        int pad = UiUtils.dpToPx(context, 4);
        if (options != null) {
            for (Object o : options) {
                OptionItem option = (OptionItem) o;
                LinearLayout cell = new LinearLayout(context);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                cell.setPadding(pad, pad, pad, pad);
                ImageView image = new ImageView(context);
                if (option.iconRes != 0) image.setImageResource(option.iconRes);
                cell.addView(image, new LinearLayout.LayoutParams(thumb, thumb));
                TextView label = new TextView(context);
                label.setText(option.label);
                label.setGravity(Gravity.CENTER);
                cell.addView(label);
                cell.setOnClickListener(v -> selectValue(option.value));
                cells.add(cell);
                strip.addView(cell);
            }
        }
        scroll.addView(strip);
        refresh();
        return scroll;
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
        for (int i = 0; i < cells.size() && options != null && i < options.size(); i++) {
            OptionItem option = (OptionItem) options.get(i);
            boolean selected = option.value.equals(selectedKey);
            View cell = cells.get(i);
            cell.setSelected(selected);
            if (selected) {
                GradientDrawable outline = new GradientDrawable();
                outline.setCornerRadius(UiUtils.dpToPx(context, 6));
                outline.setStroke(UiUtils.dpToPx(context, 2), 0xFFFFD600);
                cell.setBackground(outline);
            } else {
                cell.setBackground(null);
            }
            cell.setVisibility(domain == null || domain.contains(option.value) ? View.VISIBLE : View.GONE);
        }
    }
}
