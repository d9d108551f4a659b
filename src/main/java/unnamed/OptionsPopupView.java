/*
 * Builds a control that shows either one primary icon for the selected option or a row of icons
 * for all options, and keeps them in step with the selected key and an optional value domain.
 * createView must run first, since it creates the views that updateIcons, onModeChanged and
 * applyLayout touch; refresh, onModeChanged and applyLayout return early while view is null.
 * Clicks on the primary icon and on each option icon go to listeners holding this view.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvaren.colorcamera.R;

import java.util.ArrayList;
import java.util.List;

public final class OptionsPopupView extends BaseView {
    public final ArrayList optionViews = new ArrayList();
    public ModeImageView primaryView;
    public LinearLayout optionRow;

    public final RemoteConfigSync callback;

    public OptionsPopupView(Context context, RemoteConfigSync fetchCompleteCallback) {
        super(context);
        this.callback = fetchCompleteCallback;
    }

    @Override
    public final void refresh() {
        if (this.view == null) {
            return;
        }
        updateIcons();
    }

    @Override
    public final View createView() {
        Context ctx = this.context;
        FrameLayout frameLayout = new FrameLayout(ctx);
        ModeImageView primary = new ModeImageView(ctx);
        this.primaryView = primary;
        // A zero icon resource leaves the primary view without an image until updateIcons sets
        // one.
        int iconRes = this.config.model.style.iconRes;
        if (iconRes != 0) {
            primary.setImageResource(iconRes);
        }
        this.primaryView.setOnClickListener(new ClickListener(5, this));
        ActivityResultContract.attachTooltip(ctx, this.primaryView);
        LinearLayout linearLayout = new LinearLayout(ctx);
        this.optionRow = linearLayout;
        // Horizontal, centred and gone at first, filling the frame; onModeChanged decides whether
        // it or the primary icon shows.
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.optionRow.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.optionRow.setGravity(Gravity.CENTER);
        this.optionRow.setVisibility(View.GONE);
        List<OptionItem> list = this.options;
        if (list != null) {
            for (OptionItem opt : list) {
                ModeImageView optView = new ModeImageView(ctx);
                optView.setImageResource(opt.iconRes);
                optView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                optView.setOnClickListener(new OptionClickListener(this, 5, opt));
                ActivityResultContract.attachTooltip(ctx, optView);
                this.optionViews.add(optView);
                this.optionRow.addView(optView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        frameLayout.addView(this.primaryView);
        frameLayout.addView(this.optionRow);
        return frameLayout;
    }

    @Override
    public final void onUpdate(ValueEvent event) {
        updateIcons();
    }

    public final void updateIcons() {
        int i = 0;
        // Stops at the shorter of the views and options lists, so they pair by index. An option
        // stays visible when there is no domain or the domain contains its value, and is marked
        // selected when its value equals selectedKey.
        while (i < this.optionViews.size() && i < this.options.size()) {
            ValueDomain filter = this.domain;
            boolean visible = filter == null || filter.contains(this.options.get(i).value);
            ((ImageView) this.optionViews.get(i)).setVisibility(visible ? View.VISIBLE : View.GONE);
            boolean selected = this.options.get(i).value.equals(this.selectedKey);
            ((ImageView) this.optionViews.get(i)).setAlpha(1.0f);
            AppTheme.setSelected((ImageView) this.optionViews.get(i), selected);
            i++;
        }
        OptionItem sel = findOption(this.selectedKey);
        // When no option matches selectedKey, the primary icon keeps its previous image.
        if (sel != null) {
            this.primaryView.setImageResource(sel.iconRes);
            AppTheme.setSelected(this.primaryView, sel.enabled);
        }
    }

    @Override
    public final void onModeChanged(int mode) {
        if (this.view == null) {
            return;
        }
        // Mode 2 shows the option row and hides the primary icon; any other mode does the reverse.
        boolean isVertical = mode == 2;
        this.primaryView.setVisibility(isVertical ? View.GONE : View.VISIBLE);
        this.optionRow.setVisibility(isVertical ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void applyLayout(ChangeEvent event) {
        if (event == null || this.view == null) {
            return;
        }
        boolean horizontal = event.orientation == 2;
        this.optionRow.setOrientation(!horizontal ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        int gap = 0;
        Context ctx = this.context;
        // Orientation 2 lays the row out horizontally, with the gap from a dimension resource;
        // otherwise it is vertical, with the gap from event.spacing when positive.
        if (horizontal) {
            gap = ctx.getResources().getDimensionPixelSize(R.dimen.cc_popup_option_gap);
        } else if (event.spacing > 0) {
            gap = AppTheme.resolveDimension(ctx, event.spacing);
        }
        for (int i = 0; i < this.optionViews.size(); i++) {
            LinearLayout.LayoutParams lp = horizontal
                    ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The first view never gets a margin, so the gap sits only between views: three
            // options with a gap of 8 get margins 0, 8 and 8.
            if (i > 0 && gap > 0) {
                if (horizontal) {
                    lp.setMarginStart(gap);
                } else {
                    lp.topMargin = gap;
                }
            }
            ((ImageView) this.optionViews.get(i)).setLayoutParams(lp);
        }
    }
}
