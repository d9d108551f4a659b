/*
 * The view side of one action entry of the camera screen (an icon entry, kind 0, or a plain action
 * view such as the shutter, kind 1): the target and container it belongs to, its icon, the shared
 * click listener (a Consumer of the target) and the views built for it. createFrame makes the
 * entry's frame (the badge view subclasses size), applyEvent shows the entry's state for the
 * current mode, hideFooter takes it out of the layout. As a BaseView it is the footer of its entry
 * in UiService's panel items, which refresh and hide it with the other item views.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class FooterBarBase extends BaseView {
    public final int kind;
    public ActiveTarget target;
    public ContainerKind container;
    public int iconRes;
    public Object clickListener;
    public View contentView;

    public FooterBarBase(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    public View createView() {
        return view;
    }

    public FrameLayout createFrame() {
        return createBadgeView();
    }

    public FrameLayout createBadgeView() {
        return new FrameLayout(context);
    }

    /** Shows the entry when the event makes it visible, and enables its content with the event. */
    public void applyEvent(ValueEvent event) {
        if (view != null) view.setVisibility(event.visible ? View.VISIBLE : View.GONE);
        if (contentView != null) contentView.setEnabled(event.enabled);
    }

    public void hideFooter() {
        if (view != null) view.setVisibility(View.GONE);
    }
}
