/*
 * Stacks three full-size layers over the camera activity, all built with the same SkinController:
 * the preview, the EV indicator and the bubble label.
 */
package unnamed;

import android.widget.FrameLayout;

import com.pelvaren.colorcamera.ui.CameraActivity;

public final class CameraOverlayLayout extends FrameLayout {

    public final PreviewView previewView;
    public final EvIndicatorView evIndicator;
    public final BubbleLabelView bubbleLabel;

    public CameraOverlayLayout(final CameraActivity context, final SkinController skinController) {
        super(context);
        // With clipping off, children may draw past this layout's bounds.
        setClipChildren(false);
        final FrameLayout.LayoutParams matchParent = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        previewView = new PreviewView(context, skinController);
        evIndicator = new EvIndicatorView(context, skinController);
        bubbleLabel = new BubbleLabelView(context, skinController);
        // Add order sets drawing order: preview at the bottom, EV indicator above it, bubble label
        // on top. All three share one MATCH_PARENT params object.
        addView(previewView, matchParent);
        addView(evIndicator, matchParent);
        addView(bubbleLabel, matchParent);
        setClickable(false);
    }

}
