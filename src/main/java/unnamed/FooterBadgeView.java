/*
 * The album entry badge of the footer bar: a square frame of the given size whose content image
 * shows the thumbnail of the latest photo once one is delivered (setEntryThumb); until then the
 * content stays hidden.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class FooterBadgeView extends FrameLayout {
    public final ImageView content;
    public final int size;

    public FooterBadgeView(Context context, int size) {
        super(context);
        this.size = size;
        setLayoutParams(new FrameLayout.LayoutParams(size, size));
        content = new ImageView(context);
        content.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GradientDrawable round = new GradientDrawable();
        round.setCornerRadius(size / 4f);
        round.setColor(0xFF333333);
        content.setBackground(round);
        content.setClipToOutline(true);
        content.setVisibility(View.GONE);
        addView(content, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
    }

    public void setEntryThumb(Bitmap thumb) {
        content.setImageBitmap(thumb);
        content.setVisibility(thumb != null ? View.VISIBLE : View.GONE);
    }
}
