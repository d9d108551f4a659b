/*
 * Item view of a camera control, by kind: 0 the photo/video switch of the indicator bar (a
 * SegmentedControl that reports picks through selectMode), 1 an entry icon of the fast function
 * bar that opens and closes the feature's effect panel (its active icon while open), 2 a settings
 * row with the title and a switch between the first two options, 3 the switch alone.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

/**
 * createView builds one widget by kind and keeps it in segments, icon or toggle; the other two
 * fields stay null, so refresh and onModeChanged act only on the widget that was built. Value
 * events go through refresh to push selectedKey back into that widget, and onModeChanged swaps the
 * icon for the active one in mode 2.
 */
public class SettingOptionView extends BaseView {
    public static final CaptureMode[] MODES = {CaptureMode.PHOTO, CaptureMode.VIDEO};
    public static final String[] MODE_LABELS = {"拍照", "录像"};

    public final int kind;
    public final RemoteConfigSync pool;
    public SegmentedControl segments;
    public CompoundButton toggle;
    public ImageView icon;

    public SettingOptionView(Context context, int kind) {
        super(context);
        this.kind = kind;
        this.pool = null;
    }

    /**
     * This constructor always yields kind 1, the fast-bar icon.
     */
    public SettingOptionView(Context context, RemoteConfigSync pool) {
        super(context);
        this.kind = 1;
        this.pool = pool;
    }

    @Override
    public View createView() {
        switch (kind) {
            case 0:
                segments = new SegmentedControl(context, MODE_LABELS, new ActivityHolder(this));
                return segments;
            case 1: {
                icon = new ImageView(context);
                // A 40 dp square, converted to pixels for the screen density.
                int size = UiUtils.dpToPx(context, 40);
                icon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                if (config != null && config.model.icon != 0) icon.setImageResource(config.model.icon);
                if (config != null && config.model.title != null) icon.setContentDescription(config.model.title);
                icon.setOnClickListener(v -> {
                    // Only a DelayedHandler can open the panel; with any other handler the tap
                    // does nothing.
                    if (actionHandler instanceof DelayedHandler) ((DelayedHandler) actionHandler).togglePanel(this);
                });
                return icon;
            }
            default: {
                toggle = new Switch(context);
                toggle.setOnCheckedChangeListener(new TabCheckedListener(this, 0));
                // Kind 3 returns the bare switch; kind 2, and any other kind past 1, wraps it in
                // the titled row.
                if (kind == 3) return toggle;
                return titledRow(toggle);
            }
        }
    }

    /** A pick of the photo/video switch. */
    public void selectMode(CaptureMode mode, ChangeSource source) {
        selectValue(mode, source);
    }

    @Override
    public void onUpdate(ValueEvent event) {
        refresh();
    }

    @Override
    public void refresh() {
        if (segments != null) {
            for (int i = 0; i < MODES.length; i++) {
                // Identity comparison: selectedKey must be the same CaptureMode constant; when
                // none matches, the segments keep their current index.
                if (MODES[i] == selectedKey) {
                    segments.selectedIndex = i;
                    segments.animateTo(i);
                }
            }
        }
        // Checked means the selection equals the second option; with fewer than two options the
        // switch is left as it is.
        if (toggle != null && options != null && options.size() >= 2) {
            boolean checked = ((OptionItem) options.get(1)).value.equals(selectedKey);
            if (toggle.isChecked() != checked) {
                // The listener is detached while the state is set, so setChecked does not fire it
                // and send the value back; then it is reattached.
                toggle.setOnCheckedChangeListener(null);
                toggle.setChecked(checked);
                toggle.setOnCheckedChangeListener(new TabCheckedListener(this, 0));
            }
        }
    }

    @Override
    public void onModeChanged(int mode) {
        if (icon != null && config != null) {
            // Mode 2 shows activeIcon when one is set, otherwise the plain icon; a resource of 0
            // leaves the image unchanged.
            int res = mode == 2 && config.model.activeIcon != 0 ? config.model.activeIcon : config.model.icon;
            if (res != 0) icon.setImageResource(res);
            icon.setSelected(mode == 2);
        }
    }
}
