/*
 * Backs a recycler panel of LUT and option items and builds each cell in code as a vertical
 * LinearLayout with a thumbnail above a label. Cells show a live LutPreviewView when the host is
 * in mode 2 and has a ready render thread; otherwise they show a static icon. The selected item
 * gets an accent-coloured rounded outline, and every cell sends its clicks through a ClickAction.
 * When a preview cell is recycled, its SurfaceTexture is posted to the render thread and the
 * preview drops its references.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvaren.colorcamera.R;

import java.util.List;

public final class LutPanelAdapter extends BaseRecyclerAdapter {
    /**
     * A bound item whose value equals this one is drawn with the selection outline.
     */
    public FeatureValue selectedItem;
    public final LutPanel host;
    public List items;
    /**
     * True lays cells out as fixed-width columns of full height; false lays them out as full-width
     * rows of fixed height.
     */
    public boolean fitWidth = true;

    public LutPanelAdapter(LutPanel host, List items) {
        this.host = host;
        this.items = items;
    }

    @Override // unnamed.BaseRecyclerAdapter
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Every position gets the same type, so the whole list switches between preview cells (1) and
     * icon cells (0) together.
     */
    @Override // unnamed.BaseRecyclerAdapter
    public final int getItemViewType() {
        LutPanel panel = this.host;
        CameraController camera = panel.camera;
        return (panel.layoutState == 2 && camera != null && camera.lutPreviewEnabled && camera.lutPreviewRenderer != null) ? 1 : 0;
    }

    @Override // unnamed.BaseRecyclerAdapter
    public final void onBindViewHolder(LayoutViewHolder layoutViewHolder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) layoutViewHolder;
        OptionItem optionItem = (OptionItem) this.items.get(position);
        FeatureValue featureValue = optionItem.value;
        // For non-LUT values lutId stays null, and the preview view receives that null as-is.
        String lutId = null;
        if (featureValue instanceof LutValue) {
            lutId = ((LutValue) featureValue).value;
        }
        LutPreviewView previewView = (LutPreviewView) itemViewHolder.host;
        TextView textView = itemViewHolder.label;
        View view = itemViewHolder.itemView;
        // A holder has either a preview or an icon, matching the type it was created with. An icon
        // resource of 0 clears the image that the reused view showed.
        if (previewView != null) {
            previewView.setLutId(lutId);
        } else if (itemViewHolder.icon != null) {
            int iconRes = optionItem.iconRes;
            if (iconRes != 0) {
                itemViewHolder.icon.setImageResource(iconRes);
            } else {
                itemViewHolder.icon.setImageDrawable(null);
            }
        }
        textView.setText(optionItem.label);
        textView.setTextColor(AppTheme.current().textColor);
        boolean equals = optionItem.value.equals(this.selectedItem);
        GradientDrawable gradientDrawable = null;
        // Alpha and background are reset on every bind because holders are reused; a null
        // background clears an outline left from a previously selected item.
        view.setAlpha(1.0f);
        if (equals) {
            gradientDrawable = new GradientDrawable();
            gradientDrawable.setStroke(this.host.context.getResources().getDimensionPixelSize(R.dimen.cc_selected_stroke), AppTheme.current().accentColor);
            gradientDrawable.setCornerRadius(this.host.context.getResources().getDimensionPixelSize(R.dimen.cc_selected_radius));
        }
        view.setBackground(gradientDrawable);
        // Each bind creates a new ClickAction carrying this item, so a click reports the item
        // currently shown, not the one first bound to the view.
        view.setOnClickListener(new ClickAction(this, 3, optionItem));
    }

    @Override // unnamed.BaseRecyclerAdapter
    public final LayoutViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = this.host.context;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.cc_panel_item_pad);
        linearLayout.setPadding(padding, padding, padding, padding);
        linearLayout.setLayoutParams(this.fitWidth ? new LayoutParamsWrapper(context.getResources().getDimensionPixelSize(R.dimen.cc_panel_item_width), ViewGroup.LayoutParams.MATCH_PARENT) : new LayoutParamsWrapper(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.cc_panel_item_row)));
        int thumbSize = context.getResources().getDimensionPixelSize(R.dimen.cc_thumb_size);
        TextView textView = new TextView(context);
        textView.setTextColor(AppTheme.current().textColor);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER);
        // Labels are 10sp, so they follow the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        ModeImageView modeImageView = null;
        LutPreviewView previewView = null;
        // The view type chosen by getItemViewType decides the thumbnail kind; both kinds are
        // square at the thumbnail size.
        if (viewType == 1) {
            previewView = new LutPreviewView(context, this.host.camera);
            previewView.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
            linearLayout.addView(previewView);
        } else {
            modeImageView = new ModeImageView(context);
            modeImageView.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
            modeImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            linearLayout.addView(modeImageView);
        }
        linearLayout.addView(textView);
        return new ItemViewHolder(linearLayout, previewView, modeImageView, textView);
    }

    /**
     * The texture is posted to the render thread only when both a camera and a render thread
     * exist; the preview's surface and render target references are cleared either way.
     */
    @Override // unnamed.BaseRecyclerAdapter
    public final void onViewRecycled(LayoutViewHolder layoutViewHolder) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) layoutViewHolder;
        LutPreviewView previewView = (LutPreviewView) itemViewHolder.host;
        if (previewView != null) {
            SurfaceTexture surfaceTexture = previewView.surfaceTexture;
            if (surfaceTexture != null) {
                CameraController camera = previewView.camera;
                if (camera != null) {
                    CameraRenderer renderThread = camera.lutPreviewRenderer;
                    if (renderThread != null) {
                        renderThread.handler.post(new SwitchRunnable(renderThread, 16, surfaceTexture));
                    }
                }
            }
            previewView.surfaceTexture = null;
            previewView.renderTarget = null;
        }
    }

    /**
     * Linear search by value equality. Returns -1 for a null value or when no item's value
     * matches.
     */
    public final int indexOfItem(FeatureValue featureValue) {
        if (featureValue == null) {
            return -1;
        }
        for (int i = 0; i < this.items.size(); i++) {
            if (featureValue.equals(((OptionItem) this.items.get(i)).value)) {
                return i;
            }
        }
        return -1;
    }
}
